// Stand-in of Minecraft's RenderLayer (class_1921) for running the mod here: a named layer.
package net.minecraft;

public class class_1921 {
    private static final class_1921 TEXT_BACKGROUND = new class_1921("text_background");

    private final String nom;

    protected class_1921(String nom) {
        this.nom = nom;
    }

    public static class_1921 method_49045() {
        return TEXT_BACKGROUND;
    }

    @Override
    public String toString() {
        return nom;
    }
}
