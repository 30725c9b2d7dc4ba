// Stand-in of Minecraft's MutableText (class_5250) for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    /** 0 literal, 1 translatable, 2 keybind. */
    final int type;
    final String valeur;
    class_2583 style = class_2583.VIDE;
    private final List<class_2561> enfants = new ArrayList<>();

    class_5250(int type, String valeur) {
        this.type = type;
        this.valeur = valeur;
    }

    @Override
    public String contenu() {
        return type == 0 ? valeur : type == 1 ? standin.Langue.traduire(valeur) : standin.Langue.touche(valeur);
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public List<class_2561> method_10855() {
        return enfants;
    }

    public class_5250 method_27692(class_124 f) {
        style = style.avec(f);
        return this;
    }

    public class_5250 method_27695(class_124... fs) {
        for (class_124 f : fs) method_27692(f);
        return this;
    }

    public class_5250 method_27693(String texte) {
        return method_10852(class_2561.method_43470(texte));
    }

    public class_5250 method_10852(class_2561 texte) {
        enfants.add(texte);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> modif) {
        style = modif.apply(style);
        return this;
    }

    /**
     * Gives the flattened text, whereas the game's MutableText.toString prints a debug form with
     * content, siblings and style.
     */
    @Override
    public String toString() {
        return getString();
    }
}
