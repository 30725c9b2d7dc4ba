package fr.pelmeto.arsenal.client;

import net.minecraft.class_332;

/**
 * Les couleurs, et les boîtes en relief des écrans, au même endroit.
 */
public final class Dessin {

    /** Le fond du panneau. */
    public static final int FOND = 0xFFC6C6C6;

    /** Les deux reliefs, et le trait noir qui cerne le tout. */
    public static final int CLAIR = 0xFFFFFFFF;
    public static final int SOMBRE = 0xFF555555;
    public static final int NOIR = 0xFF000000;

    /** Le texte des intitulés. */
    public static final int TEXTE = 0xFF404040;

    /** Un creux dans le panneau : une fiche, un logement. */
    public static final int CREUX = 0xFF8B8B8B;

    /** Le bord sombre d'un creux, et le fond d'un encart. */
    public static final int CREUX_HAUT = 0xFF373737;
    public static final int ENCART = 0xFF2B2B2E;

    private Dessin() {
    }

    /**
     * Le panneau 3D, en reliefs et un trait noir — pas du plat.
     */
    public static void panneau(class_332 g, int x, int y, int l, int h) {
        // Le trait noir qui enferme le tout.
        g.method_25294(x + 1, y, x + l - 1, y + 1, NOIR);
        // Each side of the outline stops one pixel short of the corners. The four corner pixels
        // stay undrawn, which gives the panel rounded corners.
        g.method_25294(x + 1, y + h - 1, x + l - 1, y + h, NOIR);
        g.method_25294(x, y + 1, x + 1, y + h - 1, NOIR);
        g.method_25294(x + l - 1, y + 1, x + l, y + h - 1, NOIR);

        // Le corps du panneau.
        g.method_25294(x + 1, y + 1, x + l - 1, y + h - 1, FOND);

        // Le relief 3D : clair en haut à gauche, sombre en bas à droite.
        g.method_25294(x + 1, y + 1, x + l - 3, y + 3, CLAIR);
        // The light and dark bands are two pixels thick. The dark ones start where the light ones
        // stop, so no band overwrites another.
        g.method_25294(x + 1, y + 1, x + 3, y + h - 3, CLAIR);
        g.method_25294(x + 3, y + h - 3, x + l - 1, y + h - 1, SOMBRE);
        g.method_25294(x + l - 3, y + 3, x + l - 1, y + h - 1, SOMBRE);
    }

    /**
     * Un creux dans le panneau : bordé de clair en bas à droite, de sombre en haut à gauche.
     */
    public static void creux(class_332 g, int x, int y, int l, int h, int couleur) {
        // The fill goes first, then one-pixel borders on top: dark on the top and left, light on
        // the bottom and right.
        g.method_25294(x, y, x + l, y + h, couleur);
        g.method_25294(x, y, x + l - 1, y + 1, CREUX_HAUT);
        g.method_25294(x, y, x + 1, y + h - 1, CREUX_HAUT);
        g.method_25294(x + 1, y + h - 1, x + l, y + h, CLAIR);
        g.method_25294(x + l - 1, y + 1, x + l, y + h, CLAIR);
    }

    /**
     * Un logement sombre, assez pour porter une barre claire.
     */
    public static void encart(class_332 g, int x, int y, int l, int h) {
        creux(g, x, y, l, h, ENCART);
    }

    /**
     * Une barre à deux tons : une teinte, et un reflet au-dessus qui lit le relief de la barre.
     */
    public static void barre(class_332 g, int x, int y, int l, int h, float fraction, int couleur) {
        // Le logement, sombre : le vide de la barre se lit tout seul.
        creux(g, x, y, l, h, 0xFF1A1A1A);
        // The interior is l - 2 wide and the fraction is clamped to 0..1. For example, l = 102 and
        // fraction 0.456 give 46 filled pixels; at 0 nothing is drawn over the dark slot.
        int remplie = Math.round((l - 2) * Math.max(0f, Math.min(1f, fraction)));
        if (remplie > 0) {
            g.method_25294(x + 1, y + 1, x + 1 + remplie, y + h - 1, couleur);
            // Le reflet du dessus : la barre n'est pas à plat.
            g.method_25294(x + 1, y + 1, x + 1 + remplie, y + 2, eclaircir(couleur));
        }
    }

    /** Le reflet du haut d'une barre : la même teinte, un cran plus claire. */
    public static int eclaircir(int couleur) {
        // Each channel gains 50, capped at 255, and alpha is kept: 0xFF30C030 becomes 0xFF62F262.
        int r = Math.min(255, ((couleur >> 16) & 0xFF) + 50);
        int v = Math.min(255, ((couleur >> 8) & 0xFF) + 50);
        int b = Math.min(255, (couleur & 0xFF) + 50);
        return (couleur & 0xFF000000) | (r << 16) | (v << 8) | b;
    }

    /** Assombrit une couleur d'un facteur ; le résultat est opaque. */
    public static int assombrir(int couleur, float facteur) {
        // Input alpha is discarded and the result is always opaque. A channel of 0x80 with facteur
        // 0.5 gives 0x40.
        int r = (int) (((couleur >> 16) & 0xFF) * facteur);
        int v = (int) (((couleur >> 8) & 0xFF) * facteur);
        int b = (int) ((couleur & 0xFF) * facteur);
        return (0xFF << 24) | (r << 16) | (v << 8) | b;
    }

    /**
     * Une durée en secondes, lue en heures et minutes, en minutes et secondes, ou en secondes
     * selon sa longueur.
     */
    public static String duree(long secondesBrutes) {
        // Negative durations show as "0 s". Examples: 59 gives "59 s", 75 gives "1:15", 3725 gives
        // "1 h 02". Seconds are dropped past one hour.
        long s = Math.max(0, secondesBrutes);
        if (s >= 3600) {
            return (s / 3600) + " h " + String.format("%02d", (s % 3600) / 60);
        }
        if (s < 60) {
            return s + " s";
        }
        return (s / 60) + ":" + String.format("%02d", s % 60);
    }

    /**
     * Les nombres groupés par milliers, séparés d'une espace insécable pour que la ligne ne se
     * coupe jamais au milieu d'un montant.
     */
    public static String nombre(long n) {
        String base = Long.toString(Math.abs(n));
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < base.length(); i++) {
            // A separator goes before each digit that leaves a multiple of three digits to its
            // right: 1234567 becomes "1 234 567". The sign is added afterwards.
            if (i > 0 && (base.length() - i) % 3 == 0) {
                s.append('\u00A0');
            }
            s.append(base.charAt(i));
        }
        return (n < 0 ? "-" : "") + s;
    }
}
