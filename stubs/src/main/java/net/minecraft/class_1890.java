// Stand-in of Minecraft's EnchantmentHelper (class_1890) for running the mod here: the stand-in has no enchantments.
package net.minecraft;

public class class_1890 {
    public static float method_60120(class_3218 monde, class_1799 stack, class_1297 cible, class_1282 source, float base) {
        return base;
    }

    public static void method_60619(class_3218 monde, class_1297 cible, class_1282 source, class_1799 arme) {
    }
}
