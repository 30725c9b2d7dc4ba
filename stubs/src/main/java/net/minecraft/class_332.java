// Stand-in of Minecraft's DrawContext (class_332) for running the mod here: draws with java.awt.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.util.List;

/** Draws the GUI into a java.awt picture in GUI pixels; every text drawn is also added to a journal. */
public class class_332 {
    private static final Font POLICE = new Font(Font.MONOSPACED, Font.PLAIN, 9);

    final Graphics2D g;
    final int largeur, hauteur;
    private final List<String> journal;

    /** Stand-in: {@code g} is already scaled to GUI pixels; the GUI is {@code largeur} x {@code hauteur}. */
    public class_332(Graphics2D g, int largeur, int hauteur, List<String> journal) {
        this.g = g;
        this.largeur = largeur;
        this.hauteur = hauteur;
        this.journal = journal;
        g.setFont(POLICE);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int couleur) {
        g.setColor(new Color(couleur, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int method_51433(class_327 police, String texte, int x, int y, int couleur, boolean ombre) {
        journal.add(texte);
        // As the game does, a colour given without alpha is drawn opaque.
        if ((couleur & 0xFC000000) == 0) couleur |= 0xFF000000;
        if (ombre) lettres(texte, x + 1, y + 1, (couleur & 0xFF000000) | (couleur & 0xFCFCFC) >> 2);
        lettres(texte, x, y, couleur);
        return x + police.method_1727(texte);
    }

    public int method_51439(class_327 police, class_2561 texte, int x, int y, int couleur, boolean ombre) {
        return method_51433(police, texte.getString(), x, y, couleur, ombre);
    }

    public void method_25300(class_327 police, String texte, int centreX, int y, int couleur) {
        method_51433(police, texte, centreX - police.method_1727(texte) / 2, y, couleur, true);
    }

    /** One glyph every 6 pixels, as {@link class_327#method_1727} counts them. */
    private void lettres(String texte, int x, int y, int couleur) {
        g.setColor(new Color(couleur, true));
        int[] points = texte.codePoints().toArray();
        for (int i = 0; i < points.length; i++) g.drawString(Character.toString(points[i]), x + 6 * i, y + 7);
    }

    public void method_51427(class_1799 pile, int x, int y) {
        if (pile.method_7960()) return;
        // A box with the initials of the item's id path: diamond_sword gives "DS".
        StringBuilder lettres = new StringBuilder();
        for (String mot : class_7923.field_41178.method_10221(pile.method_7909()).method_12832().split("_"))
            if (!mot.isEmpty() && lettres.length() < 2) lettres.append(Character.toUpperCase(mot.charAt(0)));
        method_25294(x, y, x + 16, y + 16, 0xFF6B4F2A);
        method_25294(x + 1, y + 1, x + 15, y + 15, 0xFFB08850);
        lettres(lettres.toString(), x + 8 - 3 * lettres.length(), y + 4, 0xFFFFFFFF);
    }

    public void method_51445(class_1799 pile, int x, int y) {
        method_51427(pile, x, y);
    }

    public void method_52706(class_2960 texture, int x, int y, int l, int h) {
        method_25294(x, y, x + l, y + h, 0xFF555555);
        method_25294(x + 1, y + 1, x + l - 1, y + h - 1, 0xFF212121);
    }

    public void method_51434(class_327 police, List<class_2561> lignes, int x, int y) {
        if (lignes.isEmpty()) return;
        int l = 0;
        for (class_2561 ligne : lignes) l = Math.max(l, police.method_27525(ligne));
        // The title line is followed by a 2-pixel gap.
        int h = lignes.size() == 1 ? 8 : 8 + 2 + (lignes.size() - 1) * 10;
        // Beside the mouse, moved back inside the screen when it would leave it.
        int bx = x + 12 + l + 4 > largeur ? Math.max(4, x - 16 - l) : x + 12;
        int by = Math.max(4, Math.min(y - 12, hauteur - h - 4));
        method_25294(bx - 3, by - 4, bx + l + 3, by + h + 4, 0xF0100010);
        method_25294(bx - 4, by - 3, bx + l + 4, by + h + 3, 0xF0100010);
        method_25294(bx - 3, by - 3, bx + l + 3, by + h + 3, 0xFF2A0A5A);
        method_25294(bx - 2, by - 2, bx + l + 2, by + h + 2, 0xF0100010);
        for (int i = 0; i < lignes.size(); i++)
            method_51439(police, lignes.get(i), bx, by + i * 10 + (i > 0 ? 2 : 0), 0xFFFFFFFF, true);
    }

    public void method_51438(class_327 police, class_2561 texte, int x, int y) {
        method_51434(police, List.of(texte), x, y);
    }

    public void method_51446(class_327 police, class_1799 pile, int x, int y) {
        method_51434(police, pile.method_7950(null, null, null), x, y);
    }
}
