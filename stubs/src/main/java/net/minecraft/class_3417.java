// Stand-in of Minecraft's SoundEvents (class_3417) for running the mod here.
package net.minecraft;

/**
 * Sounds here are bare names, made without any registry, whereas Minecraft registers each of these
 * sounds in its sound event registry.
 */
public class class_3417 {
    public static final class_3414 field_14559 = new class_3414("block.anvil.use");
    public static final class_3414 field_14709 = new class_3414("entity.player.levelup");
    public static final class_3414 field_14840 = new class_3414("entity.player.attack.strong");
    public static final class_3414 field_15016 = new class_3414("entity.player.attack.crit");
    public static final class_3414 field_14588 = new class_3414("entity.wither.shoot");
    public static final class_3414 field_14671 = new class_3414("entity.ender_dragon.growl");
    public static final class_3414 field_14879 = new class_3414("entity.enderman.teleport");
    public static final class_3414 field_14970 = new class_3414("entity.blaze.shoot");
    public static final class_3414 field_15119 = new class_3414("block.enchantment_table.use");
    public static final class_3414 field_15195 = new class_3414("ui.toast.challenge_complete");
    public static final class_3414 field_17265 = new class_3414("block.bell.use");
    public static final class_3414 field_38830 = new class_3414("entity.warden.sonic_boom");
    public static final class_6880.class_6883<class_3414> field_14606 = ref("item.trident.riptide_1");
    public static final class_6880.class_6883<class_3414> field_14622 = ref("block.note_block.pling");
    public static final class_6880.class_6883<class_3414> field_15152 = ref("entity.generic.explode");

    private static class_6880.class_6883<class_3414> ref(String nom) {
        return new class_6880.class_6883<>(class_2960.method_60656(nom), new class_3414(nom));
    }
}
