// Stand-in of Minecraft's ConstantLootNumberProvider (class_44) for running the mod here.
package net.minecraft;

public record class_44(float comp_2434) implements class_5658 {
    public static class_44 method_32448(float valeur) {
        return new class_44(valeur);
    }

    @Override
    public float nombre(class_5819 aleatoire) {
        return comp_2434;
    }
}
