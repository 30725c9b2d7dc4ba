// Part of the stand-in game for running the mod here: text as the console shows it.
package standin;

import java.util.Locale;

import net.minecraft.class_2558;
import net.minecraft.class_2561;

public final class Textes {
    private Textes() {
    }

    /** The text and its siblings; a clickable part is followed by {click: /command}. */
    public static String afficher(class_2561 t) {
        StringBuilder sb = new StringBuilder(t.contenu());
        for (class_2561 enfant : t.method_10855()) sb.append(afficher(enfant));
        class_2558 clic = t.method_10866().clic;
        if (clic != null) sb.append(" {click: ").append(clic.method_10844()).append('}');
        return sb.toString();
    }

    /** 7 for 7.0, else up to two decimals. */
    public static String nombre(double v) {
        if (Math.abs(v - Math.rint(v)) < 1e-6) return String.valueOf((long) Math.rint(v));
        return String.format(Locale.ROOT, "%.2f", v).replaceAll("0+$", "");
    }
}
