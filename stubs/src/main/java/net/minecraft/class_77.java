// Stand-in of Minecraft's ItemEntry (class_77) for running the mod here.
package net.minecraft;

public class class_77 extends class_85 {
    private class_77(class_1792 item, int poids) {
        super(item, poids);
    }

    public static class_85.class_86 method_411(class_1935 item) {
        return new class_85.class_86(item.method_8389());
    }
}
