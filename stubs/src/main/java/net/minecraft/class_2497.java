// Stand-in of Minecraft's NbtInt (class_2497) for running the mod here.
package net.minecraft;

public record class_2497(int valeur) implements class_2520 {
    @Override
    public byte method_10711() {
        return 3;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return String.valueOf(valeur);
    }
}
