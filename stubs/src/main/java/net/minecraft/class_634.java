// Stand-in of Minecraft's ClientPlayNetworkHandler (class_634) for running the mod here.
package net.minecraft;

public class class_634 {
    private final class_3222 joueur;

    public class_634(class_3222 joueur) {
        this.joueur = joueur;
    }

    /** The command reaches the server as the local player's. */
    public void method_45730(String commande) {
        joueur.method_5682().commandes().executer(new class_2168(joueur.method_5682(), joueur), commande);
    }
}
