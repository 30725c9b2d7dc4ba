// Stand-in of Minecraft's Style (class_2583) for running the mod here.
package net.minecraft;

public final class class_2583 {
    public static final class_2583 VIDE = new class_2583(null, false, null, null, null);
    public final class_124 couleur;
    public final boolean gras;
    public final Boolean italique;
    public final class_2558 clic;
    public final class_2568 survol;

    private class_2583(class_124 couleur, boolean gras, Boolean italique, class_2558 clic, class_2568 survol) {
        this.couleur = couleur;
        this.gras = gras;
        this.italique = italique;
        this.clic = clic;
        this.survol = survol;
    }

    public class_2583 avec(class_124 f) {
        // Any formatting but bold is kept as the colour here; Minecraft's Style gives italic,
        // underline and the other modifiers their own flags.
        return f == class_124.field_1067 ? new class_2583(couleur, true, italique, clic, survol)
                : new class_2583(f, gras, italique, clic, survol);
    }

    public class_2583 method_10949(class_2568 survol) {
        return new class_2583(couleur, gras, italique, clic, survol);
    }

    public class_2583 method_10958(class_2558 clic) {
        return new class_2583(couleur, gras, italique, clic, survol);
    }

    public class_2583 method_10978(Boolean italique) {
        return new class_2583(couleur, gras, italique, clic, survol);
    }
}
