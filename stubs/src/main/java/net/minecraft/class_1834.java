// Stand-in of Minecraft's ToolMaterials (class_1834) for running the mod here.
package net.minecraft;

public enum class_1834 implements class_1832 {
    /**
     * No gold; only durability and attack damage are kept.
     */
    WOOD(59, 0), STONE(131, 1), IRON(250, 2), DIAMOND(1561, 3), field_22033(2031, 4);

    private final int durabilite;
    private final float degats;

    class_1834(int durabilite, float degats) {
        this.durabilite = durabilite;
        this.degats = degats;
    }

    @Override
    public int method_8025() {
        return durabilite;
    }

    @Override
    public float method_8028() {
        return degats;
    }
}
