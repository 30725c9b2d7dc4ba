// Stand-in of Minecraft's Formatting (class_124) for running the mod here.
package net.minecraft;

public enum class_124 {
    field_1063(0x555555), field_1060(0x55FF55), field_1075(0x55FFFF), field_1061(0xFF5555),
    field_1076(0xFF55FF), field_1054(0xFFFF55), field_1068(0xFFFFFF), field_1065(0xFFAA00),
    field_1080(0xAAAAAA), field_1067(null);

    private final Integer couleur;

    class_124(Integer couleur) {
        this.couleur = couleur;
    }

    /** The colour as 0xRRGGBB, or null for a style such as bold. */
    public Integer method_532() {
        return couleur;
    }
}
