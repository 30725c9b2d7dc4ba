// Stand-in of Minecraft's StatusEffects (class_1294) for running the mod here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1294 {
    /**
     * Only the eleven effects below can be read back from NBT; Minecraft registers every vanilla
     * effect.
     */
    static final Map<class_2960, class_6880<class_1291>> PAR_ID = new HashMap<>();
    public static final class_6880<class_1291> field_5899 = effet("poison");
    public static final class_6880<class_1291> field_5900 = effet("dolphins_grace");
    public static final class_6880<class_1291> field_5905 = effet("invisibility");
    public static final class_6880<class_1291> field_5909 = effet("slowness");
    public static final class_6880<class_1291> field_5911 = effet("weakness");
    public static final class_6880<class_1291> field_5912 = effet("glowing");
    public static final class_6880<class_1291> field_5918 = effet("fire_resistance");
    public static final class_6880<class_1291> field_5919 = effet("blindness");
    public static final class_6880<class_1291> field_5920 = effet("wither");
    public static final class_6880<class_1291> field_5923 = effet("water_breathing");
    public static final class_6880<class_1291> field_5925 = effet("night_vision");

    private static class_6880<class_1291> effet(String nom) {
        class_6880<class_1291> e = new class_6880.class_6883<>(class_2960.method_60656(nom), new class_1291(nom));
        PAR_ID.put(class_2960.method_60656(nom), e);
        return e;
    }
}
