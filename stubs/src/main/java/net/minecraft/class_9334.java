// Stand-in of Minecraft's DataComponentTypes (class_9334) for running the mod here.
package net.minecraft;

/**
 * Types here hold only a name, with no codec or registry entry, unlike Minecraft's.
 */
public class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");
    public static final class_9331<class_9300> field_49630 = new class_9331<>("unbreakable");
    public static final class_9331<class_9290> field_49632 = new class_9331<>("lore");
    public static final class_9331<class_9285> field_49636 = new class_9331<>("attribute_modifiers");
    public static final class_9331<class_2561> field_50239 = new class_9331<>("item_name");
    public static final class_9331<class_1814> RARITY = new class_9331<>("rarity");
    public static final class_9331<Integer> MAX_DAMAGE = new class_9331<>("max_damage");
    public static final class_9331<Integer> DAMAGE = new class_9331<>("damage");
    public static final class_9331<Integer> MAX_STACK_SIZE = new class_9331<>("max_stack_size");
}
