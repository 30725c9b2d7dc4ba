// Stand-in of Minecraft's ServerCommandSource (class_2168) for running the mod here.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer serveur;
    private final class_3222 joueur;
    private final int niveau;

    /** A player's source (level 4 for an operator, else 0), or the console's with a null player. */
    public class_2168(MinecraftServer serveur, class_3222 joueur) {
        this.serveur = serveur;
        this.joueur = joueur;
        // Operators always get level 4 here, whatever level their entry grants in the game.
        this.niveau = joueur == null || serveur.method_3760().method_14569(joueur.method_7334()) ? 4 : 0;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (joueur == null) throw new CommandSyntaxException("A player is required to run this command here");
        return joueur;
    }

    public MinecraftServer method_9211() {
        return serveur;
    }

    @Override
    public boolean method_9259(int niveau) {
        return this.niveau >= niveau;
    }

    public void method_9213(class_2561 message) {
        envoyer(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }

    /** To the source; with the flag, also to the other operators, in grey. */
    public void method_9226(Supplier<class_2561> message, boolean auxOps) {
        class_2561 t = message.get();
        envoyer(t);
        if (!auxOps) return;
        for (class_3222 op : serveur.method_3760().method_14571()) {
            if (op != joueur && serveur.method_3760().method_14569(op.method_7334())) {
                // The game also sets italics and checks a game rule before telling operators; here
                // it is always plain grey.
                op.method_7353(class_2561.method_43470("[" + (joueur == null ? "Server" : joueur.nom()) + ": ").method_10852(t)
                        .method_27693("]").method_27692(class_124.field_1080), false);
            }
        }
    }

    private void envoyer(class_2561 t) {
        if (joueur != null) joueur.method_7353(t, false);
        else standin.Journal.noter("[Server] " + standin.Textes.afficher(t));
    }
}
