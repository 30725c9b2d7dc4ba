// Stand-in of Minecraft's DamageSource (class_1282) for running the mod here.
package net.minecraft;

public class class_1282 {
    private final class_2960 type;
    private final class_1297 source, attaquant;

    /**
     * The damage type is kept here as a bare identifier, whereas Minecraft's DamageSource holds a
     * registry entry of a damage type.
     */
    public class_1282(class_2960 type, class_1297 source, class_1297 attaquant) {
        this.type = type;
        this.source = source;
        this.attaquant = attaquant;
    }

    public class_1297 method_5526() {
        return source;
    }

    public class_1297 method_5529() {
        return attaquant;
    }

    public boolean method_48789(class_6862<class_2960> tag) {
        return tag.contient(type);
    }

    public boolean feu() {
        return type.method_12832().equals("on_fire");
    }

    @Override
    public String toString() {
        return type.method_12832() + (attaquant != null ? " by " + attaquant : "");
    }
}
