// Stand-in of Minecraft's Screen (class_437) for running the mod here.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 titre;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 titre) {
        this.titre = titre;
    }

    /** Stand-in of the game's Screen.init(client, width, height): called when the screen is shown or resized. */
    public void method_25423(class_310 client, int largeur, int hauteur) {
        field_22789 = largeur;
        field_22790 = hauteur;
        field_22793 = client.field_1772;
        method_25426();
    }

    protected void method_25426() {
    }

    /** Draws the background; subclasses draw their content after calling this. */
    public void method_25394(class_332 g, int sourisX, int sourisY, float delta) {
        method_25420(g, sourisX, sourisY, delta);
    }

    public void method_25420(class_332 g, int sourisX, int sourisY, float delta) {
        g.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public boolean method_25402(double sourisX, double sourisY, int bouton) {
        return false;
    }

    /** Escape (GLFW 256) closes the screen. */
    public boolean method_25404(int code, int scan, int modificateurs) {
        if (code != 256) return false;
        method_25419();
        return true;
    }

    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }
}
