package fr.pelmeto.arsenal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1890;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

/**
 * Double maniement : avec une arme de mêlée en main droite ET une en main
 * gauche, des bonus se débloquent.
 *
 *  - Main gauche : frappe avec son dégât de base (+ enchantements de l'arme gauche).
 *  - +100 de vitesse d'attaque (modificateur d'attribut appliqué/retiré
 *    selon l'activation).
 *  - L'invincibilité des cibles touchées est raccourcie au nombre de ticks
 *    réglé dans la configuration.
 */
public final class DoubleManiement {

    /**
     * The same id is used to test, add and remove the modifier, so it must not change between
     * versions. If it did, a modifier already stored on a player could never be removed.
     */
    public static final class_2960 MOD_VITESSE = class_2960.method_60655("arsenal", "double_maniement");

    /** Dernier tick où la main gauche a frappé (1 frappe max par tick et par joueur). */
    private static final Map<UUID, Long> derniereFrappe = new HashMap<>();

    /** Nombre de frappes de main gauche réussies. */
    public static int frappesGauche = 0;

    private DoubleManiement() {
    }

    /** Double maniement actif (les deux mains tiennent une arme de mêlée). */
    public static boolean actif(class_1657 joueur) {
        // When the config toggle is off, this is false. maj then removes any speed modifier that
        // is still present.
        return Arsenal.config.doubleManiement
                && Armes.estMelee(joueur.method_6047())
                && Armes.estMelee(joueur.method_6079());
    }

    /** Applique ou retire le bonus de vitesse selon l'état des deux mains. */
    public static void maj(class_3222 joueur) {
        // A player without this attribute is left unchanged.
        class_1324 attr = joueur.method_5996(class_5134.field_23723);
        if (attr == null) return;
        boolean actif = actif(joueur);
        // The modifier is added only when absent and removed only when present, so it is never
        // added twice.
        boolean present = attr.method_6196(MOD_VITESSE);
        if (actif && !present) {
            // +100 ajouté à la vitesse d'attaque : la recharge entre deux coups devient quasi nulle.
            attr.method_26835(new class_1322(
                    MOD_VITESSE, 100.0, class_1322.class_1323.field_6328));
        } else if (!actif && present) {
            // Removal goes by id, so only this mod's modifier is taken off.
            attr.method_6200(MOD_VITESSE);
        }
    }

    /**
     * Réduit l'invincibilité d'une cible si le joueur est en double maniement :
     * une fois le nombre de ticks réglé écoulé depuis le dernier coup,
     * l'invincibilité restante est annulée.
     */
    public static void reduireInvincibilite(class_1657 joueur, class_1297 cible) {
        if (actif(joueur) && cible instanceof class_1309 vivant) {
            int cycle = Arsenal.config.invincibiliteDoubleManiementTicks;
            // The counter is reset only while it is above 10 and at most 20 − cycle. For example,
            // with cycle 4 it is zeroed from 16 down to 11. With cycle 10 or more, the range is
            // empty and nothing is reset.
            if (vivant.field_6008 > 10 && vivant.field_6008 <= 20 - cycle) {
                vivant.field_6008 = 0;
            }
        }
    }

    /**
     * Frappe de la main gauche : frappe la cible avec l'arme de la main
     * gauche, dégâts + enchantements appliqués comme une vraie attaque.
     */
    public static void frapperMainGauche(class_3222 joueur, class_1297 cible) {
        // Spectators, dead players, and players without two melee weapons never strike with the
        // left hand.
        if (!actif(joueur) || joueur.method_7325() || !joueur.method_5805()) return;
        if (cible == joueur || !cible.method_5805()) return;
        class_3218 monde = joueur.method_51469();

        // Une seule frappe de main gauche par tick.
        long tick = monde.method_8510();
        // The tick is recorded before the reach test, so a strike that is out of reach still uses
        // up that tick.
        Long dernier = derniereFrappe.get(joueur.method_5667());
        if (dernier != null && dernier == tick) return;
        derniereFrappe.put(joueur.method_5667(), tick);

        // La cible doit être à portée d'interaction.
        if (!joueur.method_56094(cible, 1.5)) return;

        // Only living targets that pass both checks take the full left-hand strike.
        if (cible instanceof class_1309 vivant && vivant.method_5732() && !cible.method_5698(joueur)) {
            class_1799 gauche = joueur.method_6079();
            class_1282 source = monde.method_48963().method_48802(joueur);
            float degats = class_1890.method_60120(monde, gauche, vivant, source,
                    (float) degatsAvecArme(joueur, gauche));

            // Coup critique en chute, comme pour une attaque normale.
            boolean coupCritique = joueur.field_6017 > 0.0F
                    && !joueur.method_24828()
                    && !joueur.method_6101()
                    && !joueur.method_5799()
                    && !joueur.method_6059(class_1294.field_5919)
                    && !joueur.method_5765()
                    && !joueur.method_5624();
            // For example, 8 damage becomes 12 on a critical hit.
            if (coupCritique) degats *= 1.5F;

            // This runs before damage is applied, so a target still briefly invincible can take
            // the hit.
            reduireInvincibilite(joueur, vivant);

            // Échange temporaire des deux mains le temps des dégâts, pour que les
            // effets liés à l'arme tenue voient l'arme de gauche ; restauré dans le finally.
            class_1799 mainDroite = joueur.method_6047();
            // The finally block restores both hands and clears ARME_EN_COURS even if the damage
            // call throws.
            joueur.method_31548().field_7547.set(joueur.method_31548().field_7545, gauche);
            joueur.method_31548().field_7544.set(0, mainDroite);
            Combat.ARME_EN_COURS.set(gauche);
            boolean touche;
            try {
                touche = vivant.method_5643(source, degats);
                if (touche) {
                    // 0.017453292 is π/180, which converts yaw from degrees to radians for the
                    // knockback direction.
                    float poussee = joueur.method_36454() * 0.017453292F;
                    vivant.method_6005(0.4, class_3532.method_15374(poussee), -class_3532.method_15362(poussee));
                    class_1890.method_60619(monde, vivant, source, gauche);
                }
            } finally {
                Combat.ARME_EN_COURS.remove();
                joueur.method_31548().field_7547.set(joueur.method_31548().field_7545, mainDroite);
                joueur.method_31548().field_7544.set(0, gauche);
            }
            // Durability loss, hunger, sound and the counter only apply when the hit landed.
            if (touche) {
                frappesGauche++;
                if (coupCritique) joueur.method_7277(vivant);
                gauche.method_7909().method_7873(gauche, vivant, joueur);
                if (gauche.method_7963()) {
                    gauche.method_7970(1, joueur, class_1304.field_6171);
                }
                // Fatigue d'une attaque normale.
                joueur.method_7322(0.1F);
                joueur.method_6114(vivant);
                monde.method_43128(null, joueur.method_23317(), joueur.method_23318(), joueur.method_23321(),
                        coupCritique ? class_3417.field_15016 : class_3417.field_14840,
                        class_3419.field_15248, 1.0F, 1.1F);
            }
        } else if (cible.method_5732() && !(cible instanceof class_1309)) {
            // Entité non vivante attaquable (cadre, véhicule...) : attaque "vanilla".
            joueur.method_7324(cible);
        }
        // Animation du bras de la main gauche.
        joueur.method_23667(class_1268.field_5810, true);
    }

    /**
     * Dégâts d'une arme : ses modificateurs de dégâts ajoutés à ceux du joueur,
     * sans ceux de l'arme de la main droite (valeur de base + Σ ajouts, puis
     * + Σ(valeur × multiplicateurs de base), puis × (1 + multiplicateur total)
     * pour chaque multiplicateur total, le tout borné à zéro).
     */
    public static double degatsAvecArme(class_1657 joueur, class_1799 main) {
        class_1324 attributs = joueur.method_5996(class_5134.field_23721);
        // With no attack-damage attribute, the result is a flat 1.0.
        if (attributs == null) return 1.0;

        // Collects the main-hand weapon's damage modifier ids so they can be left out of the
        // player's current modifiers.
        Set<class_2960> ids = new HashSet<>();
        joueur.method_6047()
                .method_57825(class_9334.field_49636, class_9285.field_49326)
                .method_57482(class_1304.field_6173,
                        (attr, mod) -> {
                            if (attr.equals(class_5134.field_23721)) ids.add(mod.comp_2447());
                        });

        // Player modifiers without the main-hand ones, plus the given weapon's own modifiers.
        List<class_1322> mods = new ArrayList<>();
        for (class_1322 mod : attributs.method_6195()) {
            if (!ids.contains(mod.comp_2447())) mods.add(mod);
        }
        main
                .method_57825(class_9334.field_49636, class_9285.field_49326)
                .method_57482(class_1304.field_6173,
                        (attr, mod) -> {
                            if (attr.equals(class_5134.field_23721)) mods.add(mod);
                        });

        // Worked example: base 1, plus a +6 addition, gives 7. A 0.5 base multiplier adds 3.5,
        // making 10.5. A 0.2 total multiplier then gives 12.6.
        double valeur = attributs.method_6201();
        for (class_1322 mod : mods) {
            if (mod.comp_2450() == class_1322.class_1323.field_6328) {
                valeur += mod.comp_2449();
            }
        }
        double total = valeur;
        for (class_1322 mod : mods) {
            if (mod.comp_2450() == class_1322.class_1323.field_6330) {
                total += valeur * mod.comp_2449();
            }
        }
        for (class_1322 mod : mods) {
            if (mod.comp_2450() == class_1322.class_1323.field_6331) {
                total *= 1.0 + mod.comp_2449();
            }
        }
        // Negative results are clamped to 0.
        return Math.max(0.0, total);
    }

    /** Nettoie la mémoire interne à la déconnexion. */
    public static void deconnexion(UUID uuid) {
        // Without this, the map would keep one entry for every player who has ever struck.
        derniereFrappe.remove(uuid);
    }
}
