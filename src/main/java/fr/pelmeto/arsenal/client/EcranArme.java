/*
 * Shows the weapons in the player's inventory in a two-column grid. For the selected weapon it
 * shows its level, an XP bar, the bonuses it has, and up to three talent offers, and a click on an
 * offer sends a command string. The state shared across calls is `cases`, which holds inventory
 * slot indices in grid order, and `choisie`, which holds an inventory index rather than a grid
 * position. method_25426 places the panel and picks a default selection. The render method
 * rebuilds `cases` every frame and lays out the panels. The click handler repeats the same
 * geometry, including hauteurBonus, so hit zones match what was drawn.
 */
package fr.pelmeto.arsenal.client;

import fr.pelmeto.arsenal.Armes;
import fr.pelmeto.arsenal.Arsenal;
import fr.pelmeto.arsenal.Bonus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

/** L'écran "Mon arme" : liste les armes de l'inventaire à gauche, leur niveau, leurs bonus et les choix de talents. */
public class EcranArme extends class_437 {
    /**
     * Panel size in pixels. gx and gy centre this box, and every other coordinate is an offset
     * from them.
     */
    static final int W = 300, H = 208;
    private static final int BLANC = 0xFFFFFFFF, GRIS = 0xFFAAAAAA, GRIS_FONCE = 0xFF777777,
            OR = 0xFFFFAA00, AQUA = 0xFF55FFFF, VERT = 0xFF55FF55;
    /**
     * The grid has 2 columns and 8 rows, so 16 cells. This caps both the number of slots listed
     * and the number of cells drawn.
     */
    private static final int COLONNES = 2, LIGNES = 8;

    private int gx, gy;
    /**
     * Grid cell i shows inventory slot cases.get(i), so the list order is the display order.
     */
    private final List<Integer> cases = new ArrayList<>();
    /**
     * A value of -1 means nothing is selected. pile(-1) gives the empty stack, so the weapon check
     * in the render method fails and the details are skipped.
     */
    private int choisie = -1;
    /**
     * The confirmation text stays visible while System.currentTimeMillis() is below choixJusqua. A
     * null value shows nothing.
     */
    private String dernierChoix = null;
    private long choixJusqua = 0;

    public EcranArme() { super(class_2561.method_43470("Mon arme")); }

    @Override
    protected void method_25426() {
        gx = (this.field_22789 - W) / 2;
        // The top edge is clamped to 2 so a short window cannot push the panel off-screen. For
        // example, a height of 200 gives (200 - 208) / 2 = -4, which becomes 2.
        gy = Math.max(2, (this.field_22790 - H) / 2);
        listerArmes();
        // A previous selection is kept while its slot is still listed. Otherwise the priority is
        // the held slot (field_7545), then the first weapon with pending choices, then the first
        // listed slot. Example: cases = [3, 7, 40], held slot 0, and slot 7 has 2 pending choices,
        // so choisie becomes 7.
        if (choisie < 0 || !cases.contains(choisie)) {
            choisie = -1;
            class_310 mc = class_310.method_1551();
            int actif = mc.field_1724 == null ? -1 : mc.field_1724.method_31548().field_7545;
            if (actif >= 0 && cases.contains(actif)) choisie = actif;
            if (choisie < 0) for (int slot : cases) if (Armes.enAttente(pile(slot)) > 0) { choisie = slot; break; }
            if (choisie < 0 && !cases.isEmpty()) choisie = cases.get(0);
        }
    }

    private class_1661 inventaire() {
        class_310 mc = class_310.method_1551();
        return mc.field_1724 == null ? null : mc.field_1724.method_31548();
    }

    private class_1799 pile(int slot) {
        class_1661 inv = inventaire();
        // A missing inventory or an out-of-range index, including -1, returns the empty stack
        // instead of indexing, so callers never need their own bounds check.
        return (inv == null || slot < 0 || slot >= inv.method_5439()) ? class_1799.field_8037 : inv.method_5438(slot);
    }

    private void listerArmes() {
        cases.clear();
        class_1661 inv = inventaire();
        if (inv == null) return;
        // Scans slots 0 to 35 in order and stops once 16 are found. Slot 40 is added only if there
        // is room left after that.
        for (int i = 0; i < 36 && cases.size() < LIGNES * COLONNES; i++)
            if (Armes.estArme(inv.method_5438(i))) cases.add(i);
        // Emplacement 40 : la seconde main.
        if (cases.size() < LIGNES * COLONNES && Armes.estArme(inv.method_5438(40))) cases.add(40);
    }

    // ===================================================================
    //  Rendu
    // ===================================================================

    @Override
    public void method_25420(class_332 g, int mx, int my, float delta) {
        super.method_25420(g, mx, my, delta);
        Dessin.panneau(g, gx, gy, W, H);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        super.method_25394(g, mx, my, delta);
        // Because the list is rebuilt here but choisie is not, the selected slot may no longer
        // hold a weapon; the check below then stops drawing the details.
        listerArmes(); // l'inventaire peut avoir changé
        g.method_51433(this.field_22793, "\u2694 Mon arme", gx + 8, gy + 7, Dessin.TEXTE, false);
        // The label is empty when no key object exists, so its measured width is zero and nothing
        // appears.
        String touche = ArsenalClient.touche == null ? "" : "Touche " + ArsenalClient.touche.method_16007().getString();
        g.method_51433(this.field_22793, touche, gx + W - 8 - this.field_22793.method_1727(touche), gy + 7, 0xFF6A6A6A, false);

        // ---- Liste à gauche -------------------------------------------------
        Dessin.encart(g, gx + 7, gy + 19, COLONNES * 18 + 6, LIGNES * 18 + 6);
        class_1799 apercu = class_1799.field_8037;
        for (int i = 0; i < COLONNES * LIGNES; i++) {
            // All 16 cells are drawn even when empty. The column is i % 2 and the row is i / 2.
            // For example, i = 5 gives column 1, row 2, so x = gx + 28 and y = gy + 58.
            int x = gx + 10 + (i % COLONNES) * 18, y = gy + 22 + (i / COLONNES) * 18;
            Dessin.creux(g, x, y, 18, 18, Dessin.CREUX);
            if (i >= cases.size()) continue;
            int slot = cases.get(i);
            class_1799 pile = pile(slot);
            // The selection fill is painted before the item so the icon stays on top of it.
            if (slot == choisie) g.method_25294(x + 1, y + 1, x + 17, y + 17, 0xFFE0E0E0);
            g.method_51427(pile, x + 1, y + 1);
            // Pastille verte si des choix de talents attendent.
            int attente = Armes.enAttente(pile);
            // The green badge sits in the cell's top-right 5×5 corner: a dark border with a green
            // centre.
            if (attente > 0) {
                g.method_25294(x + 12, y + 1, x + 17, y + 6, 0xFF1A1A1A);
                g.method_25294(x + 13, y + 2, x + 16, y + 5, VERT);
            }
            // The translucent hover layer is drawn after the icon. apercu keeps the hovered stack
            // so its tooltip can be drawn at the very end, above everything else.
            if (mx >= x && mx < x + 18 && my >= y && my < y + 18) {
                g.method_25294(x + 1, y + 1, x + 17, y + 17, 0x60FFFFFF); // surlignage
                apercu = pile;
            }
        }
        // With no weapons this returns early, so the detail panels and the tooltips are all
        // skipped.
        if (cases.isEmpty()) {
            g.method_25300(this.field_22793, "Tu n'as aucune arme dans ton inventaire.", gx + W / 2 + 22, gy + 70, BLANC);
            g.method_25300(this.field_22793, "\u00c9p\u00e9es, haches, tridents, arcs, arbal\u00e8tes...", gx + W / 2 + 22, gy + 84, GRIS);
            return;
        }

        // ---- Fiche de l'arme sélectionnée --------------------------------------
        class_1799 arme = pile(choisie);
        if (!Armes.estArme(arme)) return;
        int rx = gx + 56, rw = W - 63;
        class_2487 donnees = Armes.donnees(arme);
        // Level and XP come from the weapon's data compound, and the cap comes from the config.
        int niveau = donnees.method_10550("niveau"), xp = donnees.method_10550("xp"), max = Arsenal.config.niveauMax;

        // En-tête avec le nom (couleur de rareté) et le niveau.
        int hauteurEnTete = 40;
        Dessin.encart(g, rx, gy + 19, rw, hauteurEnTete);
        Dessin.creux(g, rx + 4, gy + 19 + 4, 18, 18, Dessin.CREUX);
        g.method_51427(arme, rx + 5, gy + 19 + 5);
        boolean survolArme = mx >= rx + 4 && mx < rx + 22 && my >= gy + 19 + 4 && my < gy + 19 + 22;

        class_124 rarete = arme.method_7932().method_58413();
        class_5250 nom = arme.method_7964().method_27661().method_27692(rarete);
        String brut = nom.getString();
        // A name wider than rw - 34 is cut to rw - 40 plus an ellipsis. The rarity colour is
        // applied again because a new text component replaces the original.
        if (this.field_22793.method_27525(nom) > rw - 34) nom = class_2561.method_43470(this.field_22793.method_27523(brut, rw - 40) + "\u2026").method_27692(rarete);
        g.method_51439(this.field_22793, nom, rx + 27, gy + 19 + 5, BLANC, true);
        String sousTitre = niveau >= max ? "Niveau " + niveau + " (MAX)" : "Niveau " + niveau + " / " + max;
        g.method_51433(this.field_22793, sousTitre, rx + 27, gy + 19 + 16, OR, false);
        if (niveau < max) {
            String texteXp = xp + " / " + Armes.besoin(niveau) + " XP";
            g.method_51433(this.field_22793, texteXp, rx + rw - 5 - this.field_22793.method_1727(texteXp), gy + 19 + 16, GRIS, false);
        }
        // The fill is xp / besoin(niveau), with the divisor kept at 1 or more, and it is full at
        // the cap. For example, 30 XP against a need of 120 fills 0.25 of the bar.
        Dessin.barre(g, rx + 4, gy + 19 + 28, rw - 8, 7, niveau >= max ? 1f : (float) xp / Math.max(1, Armes.besoin(niveau)), 0xFFD4A017);

        // ---- Bonus acquis -------------------------------------------------------
        List<Bonus> acquis = new ArrayList<>();
        // Acquired bonuses are those with rank above 0, in enum declaration order.
        for (Bonus b : Bonus.values()) if (Armes.rang(arme, b) > 0) acquis.add(b);
        class_2960 cleArme = class_7923.field_41178.method_10221(arme.method_7909());
        // Items whose registry namespace is "arsenal" count as legendary. This adds 10 pixels to
        // the bonus box for an extra line.
        boolean legendaire = "arsenal".equals(cleArme.method_12836());
        int hauteurBonus = hauteurBonus(acquis.size(), legendaire);
        int by = gy + 62;
        Dessin.encart(g, rx, by, rw, hauteurBonus);
        g.method_51433(this.field_22793, "Bonus", rx + 5, by + 4, OR, true);
        // The base percentage is level × config percent. For example, level 7 with 2.5 per level
        // shows +17.5.
        double baseTotale = niveau * Arsenal.config.degatsParNiveauPourcent;
        g.method_51433(this.field_22793, "+" + Bonus.format(baseTotale) + " % de d\u00e9g\u00e2ts (niveau)", rx + 10 + this.field_22793.method_1727("Bonus"), by + 4, GRIS, false);

        class_5250 infoAcquis = null;
        for (int i = 0; i < acquis.size(); i++) {
            Bonus b = acquis.get(i);
            int rang = Armes.rang(arme, b);
            // Bonuses flow in two columns of width rw / 2, with rows 10 pixels apart starting at
            // by + 15. Index 3 goes to column 1, row 1.
            int px = rx + 5 + (i % COLONNES) * (rw / COLONNES), py = by + 15 + (i / COLONNES) * 10;
            g.method_51433(this.field_22793, "\u2726 " + b.nomRang(rang), px, py, AQUA, false);
            // The hover zone stops 6 pixels short of the column width so neighbouring entries do
            // not both match.
            if (mx >= px && mx < px + rw / COLONNES - 6 && my >= py - 1 && my < py + 9)
                infoAcquis = class_2561.method_43470(b.nomRang(rang) + " : " + b.effet(rang)).method_27692(class_124.field_1075);
        }
        if (acquis.isEmpty()) {
            g.method_51433(this.field_22793, "Aucun bonus pour l'instant.", rx + 5, by + 15, GRIS_FONCE, false);
            g.method_51433(this.field_22793, "Tous les " + Arsenal.config.bonusTousLes + " niveaux, tu en choisis un.", rx + 5, by + 25, GRIS_FONCE, false);
        }
        if (legendaire) {
            // hauteurBonus - 12 places this line inside the extra 10 pixels reserved for legendary
            // weapons.
            g.method_51433(this.field_22793, "Arme l\u00e9gendaire : survole l'ic\u00f4ne pour ses pouvoirs.", rx + 5, by + hauteurBonus - 12, 0xFFC080FF, false);
        }

        // ---- Choix de talents ---------------------------------------------------
        int ty = by + hauteurBonus + 3, th = gy + H - 8 - ty;
        Dessin.encart(g, rx, ty, rw, th);
        List<Bonus> choix = Armes.choix(arme);
        Bonus survol = null;
        if (!choix.isEmpty()) {
            int attente = Armes.enAttente(arme);
            g.method_51433(this.field_22793, "\u2605 Choisis un bonus", rx + 5, ty + 4, VERT, true);
            if (attente > 1) g.method_51433(this.field_22793, "(" + attente + " \u00e0 choisir)", rx + 10 + this.field_22793.method_1727("\u2605 Choisis un bonus"), ty + 4, GRIS, false);

            // At most three offers are drawn, even if choix is longer. Each is 20 pixels tall on a
            // 21-pixel pitch; the click handler uses the same numbers.
            for (int i = 0; i < choix.size() && i < 3; i++) {
                Bonus b = choix.get(i);
                // The rank shown is the one the choice would grant, which is the current rank plus
                // one.
                int rang = Armes.rang(arme, b) + 1;
                int bx = rx + 4, boy = ty + 14 + i * 21, bw = rw - 8;
                boolean hover = mx >= bx && mx < bx + bw && my >= boy && my < boy + 20;
                if (hover) survol = b;
                g.method_25294(bx, boy, bx + bw, boy + 20, hover ? 0xFF5A5A70 : 0xFF3C3C48);
                g.method_25294(bx, boy, bx + 2, boy + 20, OR);
                g.method_51433(this.field_22793, b.nomRang(rang), bx + 6, boy + 2, OR, true);
                if (hover) g.method_51433(this.field_22793, "\u25b6 choisir", bx + bw - 4 - this.field_22793.method_1727("\u25b6 choisir"), boy + 2, BLANC, false);
                String effet = b.effet(rang);
                if (this.field_22793.method_1727(effet) > bw - 10) effet = this.field_22793.method_27523(effet, bw - 16) + "\u2026";
                g.method_51433(this.field_22793, effet, bx + 6, boy + 11, hover ? BLANC : 0xFFC8C8C8, false);
            }
        } else if (niveau >= max) {
            g.method_51433(this.field_22793, "Niveau maximum atteint.", rx + 5, ty + 6, GRIS, false);
        } else {
            // prochain is the next multiple of bonusTousLes strictly above the level. With a step
            // of 5, level 10 gives 15 and level 12 also gives 15. If that exceeds the cap, no
            // bonus remains.
            int tous = Arsenal.config.bonusTousLes, prochain = (niveau / tous + 1) * tous;
            if (prochain > max) {
                g.method_51433(this.field_22793, "Plus de bonus \u00e0 gagner sur cette arme.", rx + 5, ty + 6, GRIS, false);
            } else {
                g.method_51433(this.field_22793, "Prochain bonus au niveau " + prochain, rx + 5, ty + 6, BLANC, false);
                // An "x" is added for the French plural when more than one level remains.
                g.method_51433(this.field_22793, "Encore " + (prochain - niveau) + " niveau" + (prochain - niveau > 1 ? "x" : "") + " : tue des monstres.", rx + 5, ty + 18, GRIS, false);
            }
        }
        // The confirmation is drawn centred just below the panel, outside its frame.
        if (dernierChoix != null && System.currentTimeMillis() < choixJusqua)
            g.method_25300(this.field_22793, dernierChoix, gx + W / 2, gy + H + 3, VERT);

        // ---- Infobulles ---------------------------------------------------------
        if (survol != null) {
            int rang = Armes.rang(arme, survol) + 1;
            g.method_51434(this.field_22793, List.of(
                    class_2561.method_43470(survol.nomRang(rang)).method_27692(class_124.field_1065),
                    class_2561.method_43470(survol.effet(rang)).method_27692(class_124.field_1080),
                    class_2561.method_43470("Clique pour le choisir").method_27692(class_124.field_1054)), mx, my);
        } else if (infoAcquis != null) {
            g.method_51438(this.field_22793, infoAcquis, mx, my);
        } else if (survolArme) {
            g.method_51446(this.field_22793, arme, mx, my);
        } else if (!apercu.method_7960()) {
            g.method_51446(this.field_22793, apercu, mx, my);
        }
    }

    // Hauteur de l'encart des bonus : deux lignes minimum, plus une pour la mention légendaire.
    private static int hauteurBonus(int nbAcquis, boolean legendaire) {
        // The box holds a 15-pixel heading, at least two 10-pixel rows, 2 pixels of padding and 10
        // more for legendaries. With 3 bonuses and no legendary line: 15 + 2 × 10 + 2 = 37. With 0
        // bonuses and a legendary line: 15 + 20 + 2 + 10 = 47.
        return 15 + (nbAcquis == 0 ? 2 : (nbAcquis + 1) / 2) * 10 + 2 + (legendaire ? 10 : 0);
    }

    // ===================================================================
    //  Interactions
    // ===================================================================

    private List<String> couper(String texte, int largeur) {
        List<String> lignes = new ArrayList<>();
        StringBuilder ligne = new StringBuilder();
        // Greedy word wrap: a word goes onto the current line until the width exceeds largeur. A
        // single word wider than largeur still gets a line to itself, unsplit. An empty text
        // returns an empty list.
        for (String mot : texte.split(" ")) {
            String test = ligne.isEmpty() ? mot : ligne + " " + mot;
            if (this.field_22793.method_1727(test) > largeur && !ligne.isEmpty()) { lignes.add(ligne.toString()); ligne = new StringBuilder(mot); }
            else ligne = new StringBuilder(test);
        }
        if (!ligne.isEmpty()) lignes.add(ligne.toString());
        return lignes;
    }

    @Override
    public boolean method_25402(double mx, double my, int bouton) {
        // Anything the base class handles first consumes the click.
        if (super.method_25402(mx, my, bouton)) return true;
        // Sélection dans la liste.
        for (int i = 0; i < cases.size(); i++) {
            // Only cells that actually hold a slot are tested, using the same geometry as the
            // drawing code.
            int x = gx + 10 + (i % COLONNES) * 18, y = gy + 22 + (i / COLONNES) * 18;
            if (mx >= x && mx < x + 18 && my >= y && my < y + 18) { choisie = cases.get(i); return true; }
        }
        // Choix d'un talent.
        class_1799 arme = pile(choisie);
        List<Bonus> choix = Armes.choix(arme);
        if (bouton == 0 && !choix.isEmpty()) {
            // This rebuilds the render layout: the bonus box starts at gy + 62, and the talent box
            // starts hauteurBonus + 3 below it. A different count here would shift every offer's
            // hit zone.
            int nbAcquis = 0;
            for (Bonus b : Bonus.values()) if (Armes.rang(arme, b) > 0) nbAcquis++;
            class_2960 cleArme = class_7923.field_41178.method_10221(arme.method_7909());
            int hauteurBonus = hauteurBonus(nbAcquis, "arsenal".equals(cleArme.method_12836()));
            int rx = gx + 56, rw = W - 63, ty = gy + 62 + hauteurBonus + 3;
            for (int i = 0; i < choix.size() && i < 3; i++) {
                int bx = rx + 4, boy = ty + 14 + i * 21, bw = rw - 8;
                if (mx >= bx && mx < bx + bw && my >= boy && my < boy + 20) {
                    Bonus b = choix.get(i);
                    String id = Armes.id(arme);
                    class_310 mc = class_310.method_1551();
                    // The string is sent only when method_1562 returns an object and the weapon id
                    // is non-empty. The click is still consumed when nothing is sent.
                    if (mc.method_1562() != null && !id.isEmpty()) {
                        mc.method_1562().method_45730("arsenal bonus " + id + " " + b.id);
                        // The rank is read before any update from the server arrives, so the
                        // message names the rank being gained.
                        dernierChoix = "\u2726 " + b.nomRang(Armes.rang(arme, b) + 1) + " choisi !";
                        // The confirmation lasts 3000 ms after the click.
                        choixJusqua = System.currentTimeMillis() + 3000;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean method_25404(int code, int scan, int modifiers) {
        // A key matching ArsenalClient.touche calls method_25419 and consumes the event. Every
        // other key goes to the base class.
        if (ArsenalClient.touche != null && ArsenalClient.touche.method_1417(code, scan)) { method_25419(); return true; }
        return super.method_25404(code, scan, modifiers);
    }

    @Override
    public boolean method_25421() { return false; }
}
