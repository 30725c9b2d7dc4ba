// Stand-in of Minecraft's ServerBossBar (class_3213) for running the mod here: its players are shown the bar when it changes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3213 extends class_1259 {
    private final List<class_3222> joueurs = new ArrayList<>();
    private String dernier = "";

    public class_3213(class_2561 nom, class_1260 couleur, class_1261 style) {
        super(nom);
    }

    public void method_14088(class_3222 joueur) {
        joueurs.add(joueur);
        dernier = affichage().getString();
        standin.Journal.message(joueur, "bossbar", affichage());
    }

    public void method_14094() {
        // Players are dropped without being told; Minecraft's clearPlayers sends each one a packet
        // removing the bar.
        joueurs.clear();
    }

    @Override
    public void method_5413(class_2561 nom) {
        super.method_5413(nom);
        class_2561 t = affichage();
        if (dernier.equals(t.getString())) return;
        dernier = t.getString();
        for (class_3222 j : joueurs) standin.Journal.message(j, "bossbar", t);
    }

    private class_2561 affichage() {
        return class_2561.method_43473().method_10852(nom).method_27693(" (" + Math.round(pourcent * 100) + " %)");
    }
}
