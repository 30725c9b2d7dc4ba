// Stand-in of Minecraft's NbtString (class_2519) for running the mod here.
package net.minecraft;

public record class_2519(String valeur) implements class_2520 {
    public static class_2519 method_23256(String valeur) {
        return new class_2519(valeur);
    }

    @Override
    public byte method_10711() {
        return 8;
    }

    @Override
    public class_2520 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return '"' + valeur.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
