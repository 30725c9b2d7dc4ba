// Stand-in of Minecraft's EmptyEntry (class_73) for running the mod here.
package net.minecraft;

public class class_73 extends class_85 {
    private class_73(int poids) {
        super(null, poids);
    }

    public static class_85.class_86 method_401() {
        return new class_85.class_86(null);
    }
}
