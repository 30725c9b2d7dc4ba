// Stand-in of Minecraft's DamageSources (class_8109) for running the mod here.
package net.minecraft;

/**
 * The world is ignored; sources are built from type names, unlike Minecraft, which looks types up
 * in a registry.
 */
public class class_8109 {
    static {
        class_8103.field_42250.ajouter(class_2960.method_60656("fall"));
        class_8103.field_42253.ajouter(class_2960.method_60656("lightning_bolt"));
    }

    public class_8109(class_1937 monde) {
    }

    private static class_1282 source(String type, class_1297 source, class_1297 attaquant) {
        return new class_1282(class_2960.method_60656(type), source, attaquant);
    }

    public class_1282 method_48802(class_1657 attaquant) {
        return source("player_attack", attaquant, attaquant);
    }

    public class_1282 method_48815(class_1297 source, class_1297 attaquant) {
        return source("indirect_magic", source, attaquant);
    }

    public class_1282 method_48821(class_1297 attaquant) {
        return source("sonic_boom", attaquant, attaquant);
    }

    public class_1282 fleche(class_1297 fleche, class_1297 tireur) {
        return source("arrow", fleche, tireur);
    }

    public class_1282 feu() {
        return source("on_fire", null, null);
    }

    public class_1282 chute() {
        return source("fall", null, null);
    }

    public class_1282 foudre() {
        return source("lightning_bolt", null, null);
    }

}
