// Stand-in of Minecraft's SwordItem (class_1829) for running the mod here.
package net.minecraft;

public class class_1829 extends class_1792 {
    public static final class_2960 DEGATS_BASE = class_2960.method_60656("base_attack_damage");
    public static final class_2960 VITESSE_BASE = class_2960.method_60656("base_attack_speed");

    public class_1829(class_1832 materiau, class_1793 reglages) {
        // Only durability comes from the material; the game's sword also gets a tool component,
        // which is absent here.
        super(reglages.method_7895(materiau.method_8025()));
    }

    public static class_9285 method_57394(class_1832 materiau, int degatsBase, float vitesse) {
        return class_9285.field_49326
                .method_57484(class_5134.field_23721, new class_1322(DEGATS_BASE, degatsBase + materiau.method_8028(),
                        class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57484(class_5134.field_23723, new class_1322(VITESSE_BASE, vitesse,
                        class_1322.class_1323.field_6328), class_9274.field_49217);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 cible, class_1309 attaquant) {
        return true;
    }
}
