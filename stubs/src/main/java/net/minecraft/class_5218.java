// Stand-in of Minecraft's WorldSavePath (class_5218) for running the mod here.
package net.minecraft;

public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");
    private final String relatif;

    private class_5218(String relatif) {
        this.relatif = relatif;
    }

    public String relatif() {
        return relatif;
    }
}
