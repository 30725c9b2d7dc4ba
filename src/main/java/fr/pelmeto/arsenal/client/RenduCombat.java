/*
 * Keeps two static collections fed by ajouter: floating damage numbers in chiffres and per-entity
 * health-bar countdowns in barres. tick ages the numbers and counts the bars down on each call,
 * dropping entries whose entity is gone or fails method_5805, and clears everything when
 * field_1687 is null. dessiner draws both through dessinerSansErreur, bars first and then numbers,
 * in camera-relative coordinates built from interpolated positions, catching any Throwable and
 * logging it once. vider resets both collections, and every method reads and writes the same
 * shared state.
 */
package fr.pelmeto.arsenal.client;

import fr.pelmeto.arsenal.Arsenal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;

import org.joml.Matrix4f;

/**
 * Affichage client-side :
 * - chiffres de degats flottants (couleur selon coup critique ou non) ;
 * - barres de vie au-dessus des mobs recemment touches.
 */
public final class RenduCombat {

    private RenduCombat() {}

    /** Duree de vie d'un chiffre de degats, en ticks. */
    private static final int DUREE_CHIFFRE = 26;
    /** Combien de temps une barre de vie reste visible apres le dernier coup. */
    private static final int DUREE_BARRE = 100;

    /**
     * Shared generator used only for the horizontal jitter given to each new number.
     */
    private static final Random RANDOM = new Random();

    /**
     * One floating number: age counts ticks since creation, and base is its anchor point,
     * refreshed every frame while the entity still exists.
     */
    private static final class Chiffre {
        final int entite;
        final String texte;
        final boolean critique;
        final double ox;
        final double oz;
        int age;
        class_243 base;

        Chiffre(int entite, String texte, boolean critique, class_243 base) {
            this.entite = entite;
            this.texte = texte;
            this.critique = critique;
            this.base = base;
            // ox and oz fall in [-0.3, 0.3), so numbers from one volley spread sideways instead of
            // stacking on the same spot.
            this.ox = (RANDOM.nextDouble() - 0.5) * 0.6;
            this.oz = (RANDOM.nextDouble() - 0.5) * 0.6;
        }
    }

    /**
     * Kept in insertion order, so index 0 is always the oldest entry, which is the one the cap in
     * ajouter removes.
     */
    private static final List<Chiffre> chiffres = new ArrayList<>();
    /** id d'entite -> ticks restants d'affichage de la barre de vie. */
    private static final Map<Integer, Integer> barres = new HashMap<>();

    /** Ajoute un chiffre de degats au-dessus d'une entite. */
    static void ajouter(int idEntite, float degats, boolean critique) {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return;
        class_1297 cible = client.field_1687.method_8469(idEntite);
        // With no world or an unknown id the hit is dropped silently and nothing is queued, not
        // even a bar.
        if (cible == null) return;

        // Large or near-whole values print as integers: 12.3 gives 12 and 4.02 gives 4, while 4.5
        // stays 4.5, with Locale.ROOT forcing a dot as the separator.
        String texte = (degats >= 10 || Math.abs(degats - Math.round(degats)) < 0.05)
                ? String.valueOf(Math.round(degats))
                : String.format(Locale.ROOT, "%.1f", degats);
        if (critique) texte = "\u2726" + texte;

        // Limite douce : evite qu'une salve massive sature l'affichage.
        if (chiffres.size() > 120) chiffres.remove(0);
        // Anchor is raised by 80% of method_17682 above method_19538; a height of 1.8 puts it 1.44
        // above the base position.
        chiffres.add(new Chiffre(idEntite, texte, critique,
                cible.method_19538().method_1031(0, cible.method_17682() * 0.8, 0)));

        // Only class_1309 instances that are not class_1657 get a bar; a repeated hit resets the
        // countdown to DUREE_BARRE instead of adding a second entry, because the map is keyed by
        // id.
        if (cible instanceof class_1309 && !(cible instanceof class_1657)) {
            barres.put(idEntite, DUREE_BARRE);
        }
    }

    static void vider() {
        chiffres.clear();
        barres.clear();
    }

    static void tick(class_310 client) {
        // Leaving the world empties both collections, so entries from one world never carry over
        // into the next.
        if (client.field_1687 == null) {
            vider();
            return;
        }
        // While method_1493 returns true nothing ages, so numbers and bars freeze instead of
        // expiring.
        if (client.method_1493()) return;

        // Pre-increment before the comparison: a number stays while its age is at most 26 and is
        // removed on its 27th tick.
        chiffres.removeIf(c -> ++c.age > DUREE_CHIFFRE);

        // An explicit iterator lets entries be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Map.Entry<Integer, Integer>> it = barres.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Integer> e = it.next();
            class_1297 ent = client.field_1687.method_8469(e.getKey());
            int restant = e.getValue() - 1;
            // A bar set to 100 survives 99 decrements; it also goes early when the entity is
            // absent or fails method_5805.
            if (restant <= 0 || ent == null || !ent.method_5805()) it.remove();
            else e.setValue(restant);
        }
    }

    static void dessiner(WorldRenderContext context) {
        // Returns before touching the client at all when there is nothing to draw.
        if (chiffres.isEmpty() && barres.isEmpty()) return;
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null || client.field_1690.field_1842) return;

        try {
            dessinerSansErreur(client, context);
        } catch (Throwable t) {
            // Un souci d'affichage ne doit jamais faire tomber le jeu.
            // On journalise une seule fois puis on continue.
            if (!erreurSignalee) {
                erreurSignalee = true;
                Arsenal.LOGGER.error("[Arsenal] Erreur d'affichage des chiffres de dégâts / barres de vie", t);
            }
        }
    }

    /**
     * Latches after the first logged failure so an error repeated every frame logs only once;
     * nothing resets it.
     */
    private static boolean erreurSignalee = false;

    /**
     * Uses a fresh matrix stack and places every billboard from the camera position; both loops
     * write into the same buffer source, which the closing method_22993 call ends.
     */
    private static void dessinerSansErreur(class_310 client, WorldRenderContext context) {
        class_4184 camera = context.camera();
        class_243 camPos = camera.method_19326();
        // Partial-tick fraction, used as the interpolation weight between previous and current
        // positions.
        float tickDelta = context.tickCounter().method_60637(false);
        class_327 renderer = client.field_1772;
        class_4597.class_4598 consumers = client.method_22940().method_23000();
        class_4587 matrices = new class_4587();
        // Pleine luminosite.
        int light = 15728880;

        // --- Barres de vie des mobs recemment touches ---
        for (Map.Entry<Integer, Integer> e : barres.entrySet()) {
            class_1297 ent = client.field_1687.method_8469(e.getKey());
            if (!(ent instanceof class_1309 living) || !ent.method_5805() || ent.method_5767()) continue;

            // Camera-relative position; the bar floats 0.45 above the entity top, or 0.75 when
            // method_16914 is true.
            double x = class_3532.method_16436(tickDelta, ent.field_6014, ent.method_23317()) - camPos.field_1352;
            double y = class_3532.method_16436(tickDelta, ent.field_6036, ent.method_23318()) - camPos.field_1351
                    + ent.method_17682() + (ent.method_16914() ? 0.75 : 0.45);
            double z = class_3532.method_16436(tickDelta, ent.field_5969, ent.method_23321()) - camPos.field_1350;
            // Squared distance compared against 2304, so nothing farther than 48 blocks is drawn.
            if (x * x + y * y + z * z > 48.0 * 48.0) continue;

            // Fades over the last 20 ticks: 10 ticks left gives alpha 0.5, and 20 or more stays
            // fully opaque.
            float alpha = Math.min(1f, e.getValue() / 20f);
            matrices.method_22903();
            matrices.method_22904(x, y, z);
            matrices.method_22907(camera.method_23767());
            // 0.025 per unit with Y flipped, so positive offsets in the code below go downward on
            // screen.
            matrices.method_22905(0.025f, -0.025f, 0.025f);
            Matrix4f m = matrices.method_23760().method_23761();

            float pv = Math.max(0f, living.method_6032());
            // pmax is at least 1, so the division never hits zero; 7 of 20 gives ratio 0.35, which
            // selects the middle colour 0xFFCC00.
            float pmax = Math.max(1f, living.method_6063());
            float ratio = class_3532.method_15363(pv / pmax, 0f, 1f);
            int couleurPV = ratio > 0.5f ? 0x4CD964 : ratio > 0.25f ? 0xFFCC00 : 0xFF3B30;

            float demi = 20f, h = 3f;
            // fin is where the filled part ends on a bar spanning -20..20: ratio 0.35 gives -20 +
            // 14 = -6.
            float fin = -demi + 2f * demi * ratio;
            class_4588 buf = consumers.getBuffer(class_1921.method_49045());

            // Four dark strips one unit thick frame the bar on its top, bottom, left and right.
            quad(buf, m, -demi - 1, -1, demi + 1, 0, argb(alpha * 0.85f, 0x000000), light);
            quad(buf, m, -demi - 1, h, demi + 1, h + 1, argb(alpha * 0.85f, 0x000000), light);
            quad(buf, m, -demi - 1, 0, -demi, h, argb(alpha * 0.85f, 0x000000), light);
            quad(buf, m, demi, 0, demi + 1, h, argb(alpha * 0.85f, 0x000000), light);
            // Filled and empty parts meet at fin, and each one is skipped when it would have zero
            // width.
            if (ratio > 0) quad(buf, m, -demi, 0, fin, h, argb(alpha, couleurPV), light);
            if (ratio < 1) quad(buf, m, fin, 0, demi, h, argb(alpha * 0.6f, 0x3A0A0A), light);

            // Valeur numerique, discrete, au-dessus de la barre.
            matrices.method_22903();
            matrices.method_22905(0.6f, 0.6f, 0.6f);
            String texteVie = "\u2665 " + nombre(pv) + " / " + nombre(pmax);
            Matrix4f m2 = matrices.method_23760().method_23761();
            // Centred by subtracting half the method_1727 width; y of -11 lifts the text above the
            // bar in the flipped space.
            renderer.method_27521(texteVie, -renderer.method_1727(texteVie) / 2f, -11f, argb(alpha, 0xFFFFFF),
                    true, m2, consumers, class_327.class_6415.field_33993, 0, light);
            matrices.method_22909();

            // Matches the push made before this entity's translation, leaving the stack balanced
            // for the next entry.
            matrices.method_22909();
        }

        // --- Chiffres de degats ---
        for (Chiffre c : chiffres) {
            class_1297 ent = client.field_1687.method_8469(c.entite);
            // When the entity is gone, the last stored base is kept so the number finishes where
            // it was.
            if (ent != null) {
                // Suit la cible pendant toute sa duree de vie.
                c.base = ent.method_30950(tickDelta).method_1031(0, ent.method_17682() * 0.8, 0);
            }
            float t = c.age + tickDelta;
            // Rises 0.035 per tick, about 0.91 by the end of the 26 ticks.
            double montee = t * 0.035;
            double relX = c.base.field_1352 + c.ox - camPos.field_1352;
            double relY = c.base.field_1351 + montee + 0.2 - camPos.field_1351;
            double relZ = c.base.field_1350 + c.oz - camPos.field_1350;

            // Rapproche le chiffre de la camera pour qu'il ne soit pas cache dans la cible.
            class_243 dir = new class_243(-relX, -relY, -relZ).method_1029()
                    .method_1021(ent != null ? ent.method_17681() * 0.6 + 0.2 : 0.3);
            // dir points toward the camera with length 0.6 times method_17681 plus 0.2, or 0.3
            // without an entity; a width of 0.6 pulls the number 0.56 closer.
            double px = relX + dir.field_1352;
            double py = relY + dir.field_1351;
            double pz = relZ + dir.field_1350;
            if (px * px + py * py + pz * pz > 48.0 * 48.0) continue;

            // Fades over the last 8 ticks: at t = 22 alpha is 0.5, and at 0.02 or below the number
            // is skipped.
            float alpha = t > DUREE_CHIFFRE - 8 ? Math.max(0f, (DUREE_CHIFFRE - t) / 8f) : 1f;
            if (alpha <= 0.02f) continue;
            // Petit "pop" : le chiffre apparait un peu grand puis se stabilise.
            float pop = t < 4 ? 1f + (4 - t) * 0.12f : 1f;
            // At t = 0 pop is 1.48, so a critical starts near 0.05 and settles at 0.03375 from t =
            // 4 onward.
            float echelle = 0.025f * (c.critique ? 1.35f : 1f) * pop;

            matrices.method_22903();
            matrices.method_22904(px, py, pz);
            matrices.method_22907(camera.method_23767());
            matrices.method_22905(echelle, -echelle, echelle);
            Matrix4f m = matrices.method_23760().method_23761();

            int couleur = c.critique ? 0xFFD54F : 0xFF6B6B;
            // Uses field_33994 here, while the health text uses field_33993.
            renderer.method_27521(c.texte, -renderer.method_1727(c.texte) / 2f, 0f, argb(alpha, couleur),
                    true, m, consumers, class_327.class_6415.field_33994, 0, light);
            matrices.method_22909();
        }

        consumers.method_22993();
    }

    /**
     * Emits the rectangle twice, once in each winding order, so one of the two faces the viewer
     * either way.
     */
    private static void quad(class_4588 buf, Matrix4f m, float x1, float y1, float x2, float y2, int couleur, int light) {
        buf.method_22918(m, x1, y1, 0).method_39415(couleur).method_60803(light);
        buf.method_22918(m, x1, y2, 0).method_39415(couleur).method_60803(light);
        buf.method_22918(m, x2, y2, 0).method_39415(couleur).method_60803(light);
        buf.method_22918(m, x2, y1, 0).method_39415(couleur).method_60803(light);
        buf.method_22918(m, x2, y1, 0).method_39415(couleur).method_60803(light);
        buf.method_22918(m, x2, y2, 0).method_39415(couleur).method_60803(light);
        buf.method_22918(m, x1, y2, 0).method_39415(couleur).method_60803(light);
        buf.method_22918(m, x1, y1, 0).method_39415(couleur).method_60803(light);
    }

    private static int argb(float alpha, int rgb) {
        // alpha * 255 is clamped to 0..255 before shifting: 0.85 gives 216 in the top byte, and
        // rgb is masked so it cannot overwrite that byte.
        return (class_3532.method_15340((int) (alpha * 255), 0, 255) << 24) | (rgb & 0xFFFFFF);
    }

    private static String nombre(float v) {
        // Same as the damage format except that the integer cutoff is 100: 99.5 prints 99.5 and
        // 150.3 prints 150.
        return Math.abs(v - Math.round(v)) < 0.05 || v >= 100
                ? String.valueOf(Math.round(v)) : String.format(Locale.ROOT, "%.1f", v);
    }
}
