// Stand-in of Minecraft's EntityAttributes (class_5134) for running the mod here.
package net.minecraft;

/**
 * Attributes are built directly here, without registering them in Minecraft's attribute registry.
 */
public class class_5134 {
    public static final class_6880<class_1320> GENERIC_MAX_HEALTH = cree("generic.max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23721 = cree("generic.attack_damage", 2, 0, 2048);
    public static final class_6880<class_1320> field_23723 = cree("generic.attack_speed", 4, 0, 1024);
    public static final class_6880<class_1320> field_47759 = cree("player.entity_interaction_range", 3, 0, 64);

    private static class_6880<class_1320> cree(String nom, double defaut, double min, double max) {
        return new class_6880.class_6883<>(class_2960.method_60656(nom), new class_1320(nom, defaut, min, max));
    }
}
