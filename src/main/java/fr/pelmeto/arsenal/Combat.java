/*
 * Applies the weapon bonuses around damage events: modifierDegats scales damage before it lands,
 * apresDegats runs on-hit effects once damage is applied, and apresMort awards weapon XP and kill
 * rewards. The three share static state: the critical result computed in modifierDegats is stored
 * with the target's id and consumed by the next apresDegats on that target, and a reentrancy flag
 * keeps damage dealt by the effects themselves from triggering bonuses again. Each method returns
 * early when the world's method_8608 is true. Weapon data comes from Armes, while extra
 * multipliers and kill hooks come from Legendaires.
 */
package fr.pelmeto.arsenal;

import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Comportement de combat des armes : dégâts, effets des bonus et XP.
 */
public final class Combat {

    /**
     * L'arme qui porte le coup en cours, si elle est connue. À défaut, la main principale
     * est utilisée.
     */
    static final ThreadLocal<class_1799> ARME_EN_COURS = new ThreadLocal<>();

    /**
     * True only while apresDegats applies effects; the lightning bonus's extra hit re-enters both
     * damage hooks, and this flag makes them leave it unscaled and effect-free.
     */
    private static boolean dansEffet = false;
    /**
     * Pairs with dernierCrit; the flag only counts when the next apresDegats sees this same entity
     * id, and Integer.MIN_VALUE marks the slot as consumed.
     */
    private static int dernierCritCible = Integer.MIN_VALUE;
    private static boolean dernierCrit = false;

    private Combat() {
    }

    /** L'arme utilisée pour infliger ces dégâts, ou une pile vide hors coup porté. */
    public static class_1799 armeDe(class_3222 attaquant, class_1282 source) {
        // Direct hits use the ThreadLocal weapon, or the main hand when it is unset; class_1665
        // projectiles use their stored stack; any other direct entity yields the empty stack.
        class_1297 direct = source.method_5526();
        if (direct == attaquant) {
            class_1799 enCours = ARME_EN_COURS.get();
            return enCours != null ? enCours : attaquant.method_6047();
        }
        if (direct instanceof class_1665 projectile) {
            class_1799 snapshot = projectile.method_59958();
            return snapshot == null ? class_1799.field_8037 : snapshot;
        }
        return class_1799.field_8037;
    }

    // ─── Dégâts entrants ────────────────────────────────────────────────────────

    public static float modifierDegats(class_1309 cible, class_1282 source, float degats) {
        // Non-positive damage and damage dealt during effects pass through unchanged.
        if (dansEffet || cible.method_37908().method_8608() || degats <= 0) {
            return degats;
        }
        // Only a class_3222 reported by method_5529 gets bonuses; any other attacker leaves the
        // damage unchanged.
        class_1297 attaquantDirect = source.method_5529();
        if (!(attaquantDirect instanceof class_3222 attaquant)) {
            return degats;
        }

        class_1799 arme = armeDe(attaquant, source);
        if (!Armes.estArme(arme)) {
            return degats;
        }
        class_2487 donnees = Armes.donnees(arme);

        // All factors multiply together: a level 10 weapon (×1.10) with Tranchant 2 (×1.10) gives
        // ×1.21, so 8 damage becomes about 9.68.
        double facteur = 1.0D;
        facteur *= 1.0D + (donnees.method_10550("niveau") * Arsenal.config.degatsParNiveauPourcent / 100.0D);
        facteur *= 1.0D + 0.05D * Armes.rang(donnees, Bonus.TRANCHANT);

        int execution = Armes.rang(donnees, Bonus.EXECUTION);
        // Execution needs the value from method_6032 to be at most 30 % of method_6063; rank 3
        // then adds ×1.45.
        if (execution > 0 && cible.method_6032() <= cible.method_6063() * 0.30F) {
            facteur *= 1.0D + 0.15D * execution;
        }
        int tueurDeBoss = Armes.rang(donnees, Bonus.TUEUR_DE_BOSS);
        if (tueurDeBoss > 0 && Legendaires.estBoss(cible)) {
            facteur *= 1.0D + 0.12D * tueurDeBoss;
        }

        // Critique.
        boolean critique = false;
        int rangCritique = Armes.rang(donnees, Bonus.CRITIQUE);
        // Each rank adds 6 % chance from the attacker's random, so rank 5 crits 30 % of the time
        // for ×1.75.
        if (rangCritique > 0
                && attaquant.method_59922().method_43058() < 0.06D * rangCritique) {
            facteur *= 1.75D;
            critique = true;
        }

        facteur *= Legendaires.multiplicateur(attaquant, cible, arme);

        // Un coup direct porté en chute compte aussi comme critique.
        if (!critique && source.method_5526() == attaquant) {
            boolean chute = attaquant.field_6017 > 0.0F && !attaquant.method_24828()
                    && !attaquant.method_6101() && !attaquant.method_5799()
                    && !attaquant.method_6059(class_1294.field_5919)
                    && !attaquant.method_5765();
            if (chute) {
                critique = true;
            }
        }

        // Saved for apresDegats, which runs after this hook for the same hit.
        dernierCritCible = cible.method_5628();
        dernierCrit = critique;
        return (float) (degats * facteur);
    }

    // ─── Vol de vie, effets, xp ─────────────────────────────────────────────────

    public static void apresDegats(class_1309 cible, class_1282 source, float montantInitial,
                                   float degatsAppliques, boolean tue) {
        if (cible.method_37908().method_8608()) {
            return;
        }
        // Reset right after reading, so a later hit on the same target that skipped modifierDegats
        // cannot reuse a stale critical.
        boolean critique = dernierCritCible == cible.method_5628() && dernierCrit;
        dernierCritCible = Integer.MIN_VALUE;

        // Sent before the dansEffet check, so the lightning bonus's extra hit is reported as well.
        if (degatsAppliques > 0) {
            Reseau.envoyerDegats(cible, degatsAppliques, critique);
        }
        if (dansEffet || degatsAppliques <= 0) {
            return;
        }
        // Self-inflicted damage never triggers the weapon's effects.
        if (!(source.method_5529() instanceof class_3222 attaquant) || cible == attaquant) {
            return;
        }
        class_1799 arme = armeDe(attaquant, source);
        if (!Armes.estArme(arme)) {
            return;
        }
        class_2487 donnees = Armes.donnees(arme);
        class_3218 monde = attaquant.method_51469();

        // The finally block clears the flag even if an effect throws, so later hits are not left
        // effect-free.
        dansEffet = true;
        try {
            int volDeVie = Armes.rang(donnees, Bonus.VOL_DE_VIE);
            if (volDeVie > 0) {
                // Heals applied damage × 0.04 × rank; 10 damage at rank 5 restores 2.0.
                attaquant.method_6025(degatsAppliques * 0.04F * volDeVie);
            }
            int flamme = Armes.rang(donnees, Bonus.FLAMME);
            // Fire, venom and frost each roll independently at 10 % per rank using the world's
            // random.
            if (flamme > 0 && monde.field_9229.method_43058() < 0.10D * flamme) {
                cible.method_5639(4.0F);
            }
            int venin = Armes.rang(donnees, Bonus.VENIN);
            if (venin > 0 && monde.field_9229.method_43058() < 0.10D * venin) {
                // Effect instances last 80 ticks here and 50 ticks for frost, with amplifiers 1
                // and 2.
                cible.method_37222(new class_1293(class_1294.field_5899, 80, 1), attaquant);
            }
            int gel = Armes.rang(donnees, Bonus.GEL);
            if (gel > 0 && monde.field_9229.method_43058() < 0.10D * gel) {
                cible.method_37222(new class_1293(class_1294.field_5909, 50, 2), attaquant);
            }
            int foudre = Armes.rang(donnees, Bonus.FOUDRE);
            // 4 % per rank, and only while method_5805 is true for the target; the 5.0 bonus
            // damage below is dealt even if no lightning entity could be created.
            if (foudre > 0 && monde.field_9229.method_43058() < 0.04D * foudre && cible.method_5805()) {
                class_1538 eclair = class_1299.field_6112.method_5883(monde);
                if (eclair != null) {
                    eclair.method_24203(cible.method_23317(), cible.method_23318(), cible.method_23321());
                    eclair.method_29498(true);
                    monde.method_8649(eclair);
                }
                cible.method_5643(monde.method_48963().method_48802(attaquant), 5.0F);
            }
            Legendaires.surCoup(attaquant, cible, arme, degatsAppliques);
        } finally {
            dansEffet = false;
        }
    }

    public static void apresMort(class_1309 cible, class_1282 source) {
        if (cible.method_37908().method_8608()) {
            return;
        }
        // Null when the killer is not a class_3222; butinBoss below still runs for such deaths.
        class_3222 attaquant = source.method_5529() instanceof class_3222 p ? p : null;
        if (attaquant != null && cible != attaquant) {
            class_1799 arme = armeDe(attaquant, source);
            // For projectile kills, XP should land on the weapon the shooter carries rather than
            // on the stack stored in the projectile: first by id through Armes.trouver, then a
            // ranged weapon of the same item in the main or off hand; if none matches, the empty
            // stack gets no XP.
            if (source.method_5526() instanceof class_1665) {
                // L'arme à l'origine du tir, retrouvée chez le tireur, sinon dans l'une de ses mains.
                class_1799 trouvee = Armes.trouver(attaquant, Armes.id(arme));
                if (trouvee.method_7960()) {
                    if (Armes.estDistance(attaquant.method_6047())
                            && attaquant.method_6047().method_7909() == arme.method_7909()) {
                        trouvee = attaquant.method_6047();
                    } else if (Armes.estDistance(attaquant.method_6079())
                            && attaquant.method_6079().method_7909() == arme.method_7909()) {
                        trouvee = attaquant.method_6079();
                    }
                }
                arme = trouvee;
            }
            if (Armes.estArme(arme)) {
                ArsenalConfig config = Arsenal.config;
                // Max health × xpParPointDeVie, at least 1: a 20-health monster at 0.5 gives 10, a
                // 300-health boss with ×3 gives 450.
                double xp = Math.max(1.0D, cible.method_6063() * config.xpParPointDeVie);
                if (Legendaires.estBoss(cible)) {
                    xp *= config.multiplicateurXpBoss;
                }
                Armes.ajouterXp(attaquant, arme, (int) Math.round(xp));

                // Players are excluded; the target's own XP drop gains 25 % per rank, rounded,
                // e.g. 5 at rank 2 gives round(2.5) = 3 extra, spawned at the target's position.
                int sagesse = Armes.rang(arme, Bonus.SAGESSE);
                if (sagesse > 0 && !(cible instanceof class_1657)) {
                    int exp = cible.method_59923(attaquant.method_51469(), attaquant);
                    int orbe = (int) Math.round(exp * 0.25D * sagesse);
                    if (orbe > 0) {
                        class_1303.method_31493(attaquant.method_51469(),
                                cible.method_19538(), orbe);
                    }
                }
                Legendaires.surKill(attaquant, cible, arme);
            }
        }
        // Runs for every death seen here, with or without a player killer.
        Legendaires.butinBoss(cible, attaquant);
    }
}
