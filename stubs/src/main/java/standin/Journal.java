// Part of the stand-in game for running the mod here: prints what players receive and what the world records.
package standin;

import java.io.PrintStream;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class Journal {
    public static PrintStream sortie = System.out;
    private static final StringBuilder CAPTURE = new StringBuilder();

    private Journal() {
    }

    public static synchronized void noter(String ligne) {
        sortie.println(ligne);
        CAPTURE.append(ligne).append('\n');
    }

    /** {@code [Name] text}, or {@code [Name|canal] text}. */
    public static void message(class_3222 joueur, String canal, class_2561 texte) {
        noter("[" + joueur.method_7334().getName() + (canal == null ? "" : "|" + canal) + "] " + Textes.afficher(texte));
    }

    /** What was printed since the last call. */
    public static synchronized String vider() {
        String s = CAPTURE.toString();
        CAPTURE.setLength(0);
        return s;
    }
}
