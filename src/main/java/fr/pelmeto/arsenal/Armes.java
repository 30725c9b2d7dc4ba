package fr.pelmeto.arsenal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1753;
import net.minecraft.class_1764;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1835;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.class_6862;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9279;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.class_9362;

/**
 * API publique du mod : lecture/ecriture des donnees d'une arme dans la composante
 * CUSTOM_DATA, progression de leveling, bonus choisis et lignes de description.
 */
public final class Armes {
    /** Racine sous laquelle Arsenal stocke ses donnees dans la composante CUSTOM_DATA. */
    public static final String CLE = "arsenal";

    /**
     * The common "c" tags let weapons from other mods count here without being listed by class.
     * Only tag membership is checked.
     */
    private static final class_6862<class_1792> ARMES_MELEE_C = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", "tools/melee_weapon"));
    private static final class_6862<class_1792> ARCS_C = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", "tools/bow"));
    private static final class_6862<class_1792> ARBALETES_C = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("c", "tools/crossbow"));

    /**
     * Fixed identifiers, so every display refresh writes its attribute modifier under the same id.
     */
    public static final class_2960 MOD_ALLONGE = class_2960.method_60655("arsenal", "allonge");
    public static final class_2960 MOD_RAPIDITE = class_2960.method_60655("arsenal", "rapidite");

    private Armes() {
    }

    // --- Classification ---

    /** Vrai pour tout arme de corps a corps (epees, haches, tridents, masses...). */
    public static boolean estMelee(class_1799 stack) {
        // Null and empty stacks are never weapons, so callers can pass any inventory slot as it
        // is.
        if (stack == null || stack.method_7960()) {
            return false;
        }
        class_1792 item = stack.method_7909();
        // Class checks come first, then tags. Any single match makes the stack a melee weapon.
        return item instanceof class_1829
                || item instanceof class_1743
                || item instanceof class_1835
                || item instanceof class_9362
                || stack.method_31573(class_3489.field_42611)
                || stack.method_31573(class_3489.field_42612)
                || stack.method_31573(ARMES_MELEE_C);
    }

    /** Vrai pour tout arme a distance (arcs et arbaletes). */
    public static boolean estDistance(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return false;
        }
        class_1792 item = stack.method_7909();
        return item instanceof class_1753
                || item instanceof class_1764
                || stack.method_31573(ARCS_C)
                || stack.method_31573(ARBALETES_C);
    }

    /** Vrai pour n'importe quelle arme progressable. */
    public static boolean estArme(class_1799 stack) {
        return estMelee(stack) || estDistance(stack);
    }

    // --- Donnees ---

    /** Lecture seule : une copie, retourner un compound vide si absent. */
    public static class_2487 donnees(class_1799 stack) {
        // Never returns null. Callers read keys straight off the result and rely on absent ints
        // reading as 0.
        if (stack == null || stack.method_7960()) {
            return new class_2487();
        }
        class_9279 composante = stack.method_57824(class_9334.field_49628);
        if (composante == null) {
            return new class_2487();
        }
        class_2487 tag = composante.method_57461();
        // 10 : type NBT compound
        return tag.method_10573(CLE, 10) ? tag.method_10562(CLE) : new class_2487();
    }

    /**
     * Only the CLE entry is replaced; other keys in CUSTOM_DATA are kept. Unlike donnees, the
     * stack must not be null here.
     */
    public static void ecrire(class_1799 stack, class_2487 sousTag) {
        class_9279 existant = stack.method_57824(class_9334.field_49628);
        class_2487 tag = existant == null ? new class_2487() : existant.method_57461();
        tag.method_10566(CLE, sousTag);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(tag));
    }

    public static int niveau(class_1799 stack) {
        // An untouched weapon has no "niveau" key and so reads as level 0.
        return donnees(stack).method_10550("niveau");
    }

    public static int rang(class_1799 stack, Bonus bonus) {
        // Ranks are stored under "bonus" and keyed by bonus.id. An absent key means rank 0.
        return donnees(stack).method_10562("bonus").method_10550(bonus.id);
    }

    /**
     * Same lookup on a compound already read, for use while the tag is being changed and before it
     * is written back.
     */
    public static int rang(class_2487 sousTag, Bonus bonus) {
        return sousTag.method_10562("bonus").method_10550(bonus.id);
    }

    /** Empreinte stable de l'arme (generee au premier gain d'XP), vide si jamais touchee. */
    public static String id(class_1799 stack) {
        return donnees(stack).method_10558("id");
    }

    /** XP necessaire pour passer du niveau donne au suivant. */
    public static int besoin(int niveau) {
        // Linear cost. With xpBase 100 and xpParNiveau 20, going from level 5 to 6 needs 100 + 20
        // * 5 = 200.
        return Arsenal.config.xpBase + Arsenal.config.xpParNiveau * niveau;
    }

    /** Multiplicateur de degats apporte au niveau (ex. 1.5 a un niveau 50). */
    public static double multiplicateurNiveau(class_1799 stack) {
        // With degatsParNiveauPourcent 2 at level 25, the result is 1 + 25 * 2 / 100 = 1.5.
        return 1.0 + niveau(stack) * Arsenal.config.degatsParNiveauPourcent / 100.0;
    }

    /** Retrouve l'arme a partir de son id dans les mains ou l'inventaire du joueur. */
    public static class_1799 trouver(class_1657 joueur, String id) {
        // Every untouched weapon has an empty id, so an empty id must match nothing.
        if (id == null || id.isEmpty()) {
            return class_1799.field_8037;
        }
        // Hands are checked before the inventory, so a held stack wins when several stacks share
        // an id.
        if (id.equals(id(joueur.method_6047()))) {
            return joueur.method_6047();
        }
        if (id.equals(id(joueur.method_6079()))) {
            return joueur.method_6079();
        }
        for (int i = 0; i < joueur.method_31548().method_5439(); i++) {
            class_1799 candidat = joueur.method_31548().method_5438(i);
            if (!candidat.method_7960() && id.equals(id(candidat))) {
                return candidat;
            }
        }
        return class_1799.field_8037;
    }

    // --- Etat partage par le serveur ---

    /**
     * Ajoute de l'XP a une arme, monte les niveaux eventuels, tire les bonus
     * correspondants et resynchronise l'affichage. Retourne le nombre de niveaux gagnes.
     */
    public static int ajouterXp(class_3222 joueur, class_1799 arme, int quantite) {
        // Non-weapons and non-positive amounts change nothing, not even the id.
        if (!estArme(arme) || quantite <= 0) {
            return 0;
        }
        ArsenalConfig config = Arsenal.config;
        class_2487 tag = donnees(arme);
        // The id is created on the first XP gain and kept afterwards. trouver and the clickable
        // bonus command depend on it.
        if (!tag.method_10545("id")) {
            tag.method_10582("id", UUID.randomUUID().toString());
        }
        int niveau = tag.method_10550("niveau");
        // At max level the gain is dropped and nothing is written.
        if (niveau >= config.niveauMax) {
            return 0;
        }
        // Le bonus MAITRISE (s'il a ete choisi) amplifie chaque gain
        int gain = (int) Math.round(quantite * (1.0 + 0.2 * rang(tag, Bonus.MAITRISE)));
        // For example, 10 XP at MAITRISE rank 2 gives round(10 * 1.4) = 14, added to the stored
        // remainder.
        int xp = tag.method_10550("xp") + gain;
        int gagnes = 0;
        // Several levels can pass in one call. Each level subtracts its own cost, so the surplus
        // carries over: 250 XP at a cost of 200 leaves 50 toward the next level.
        while (niveau < config.niveauMax && xp >= besoin(niveau)) {
            xp -= besoin(niveau);
            niveau++;
            gagnes++;
            // A choice is granted every bonusTousLes levels. That value must not be 0, or the
            // modulo throws.
            if (niveau % config.bonusTousLes == 0) {
                // 8 : type NBT string. An empty list counts as no pending choice throughout this
                // class.
                if (tag.method_10554("choix", 8).isEmpty()) {
                    tag.method_10566("choix", tirerChoix(arme, tag));
                } else {
                    // Un choix est deja en attente : on le met en file au lieu d'ecraser
                    tag.method_10569("attente", tag.method_10550("attente") + 1);
                }
            }
        }
        // Leftover XP is cleared at max, so the lore never shows progress past the cap.
        if (niveau >= config.niveauMax) {
            xp = 0;
        }
        tag.method_10569("niveau", niveau);
        tag.method_10569("xp", xp);
        // Written before the messages and the Legendaires call, so they all see the new level and
        // choices.
        ecrire(arme, tag);
        majAffichage(arme);

        if (gagnes > 0) {
            joueur.method_7353(class_2561.method_43470("⚔ ")
                    .method_27692(class_124.field_1065)
                    .method_10852(arme.method_7964().method_27661().method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" passe niveau " + niveau + " !").method_27692(class_124.field_1065)), false);
            joueur.method_51469().method_8396(null, joueur.method_24515(), class_3417.field_14559,
                    class_3419.field_15248, 0.5f, 1.6f);
            joueur.method_51469().method_8396(null, joueur.method_24515(), class_3417.field_14709,
                    class_3419.field_15248, 0.5f, 1.4f);
            // Les legendaires sont prevenus des niveaux franchis
            Legendaires.niveauAtteint(joueur, arme, niveau - gagnes, niveau);
            // The stored data is read again, so a choice is signalled only if one is still pending
            // after the update.
            if (!donnees(arme).method_10554("choix", 8).isEmpty()) {
                signalerChoix(joueur, arme);
            }
        } else {
            joueur.method_7353(class_2561.method_43470("+" + gain + " XP ")
                    .method_27692(class_124.field_1060)
                    .method_10852(arme.method_7964().method_27661().method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(niveau >= config.niveauMax ? "  niv. MAX"
                            : "  niv. " + niveau + "  " + xp + "/" + besoin(niveau)).method_27692(class_124.field_1080)), true);
        }
        return gagnes;
    }

    /**
     * Fixe directement le niveau d'une arme. L'XP repart a zero.
     * La montee ne declenche pas d'annonce, mais les paliers franchis proposent leurs bonus.
     */
    public static void definirNiveau(class_1799 stack, int niveau) {
        ArsenalConfig config = Arsenal.config;
        class_2487 tag = donnees(stack);
        if (!tag.method_10545("id")) {
            tag.method_10582("id", UUID.randomUUID().toString());
        }

        int actuel = tag.method_10550("niveau");
        // Clamped to 0..niveauMax. Lowering the level keeps ranks and pending choices already
        // granted.
        int cible = Math.max(0, Math.min(config.niveauMax, niveau));

        // Chaque palier franchi propose un choix, ou s'ajoute a la file s'il y en a deja un
        for (int n = actuel + 1; n <= cible; n++) {
            if (n % config.bonusTousLes == 0) {
                if (tag.method_10554("choix", 8).isEmpty()) {
                    tag.method_10566("choix", tirerChoix(stack, tag));
                } else {
                    tag.method_10569("attente", tag.method_10550("attente") + 1);
                }
            }
        }

        tag.method_10569("niveau", cible);
        // XP is reset even when the level does not change.
        tag.method_10569("xp", 0);
        ecrire(stack, tag);
        majAffichage(stack);
    }

    // --- Bonus ---

    /**
     * Tire jusqu'a choixProposes bonus distincts encore accessibles (pas deja au rang max,
     * ceux de corps a corps reserves aux armes de melee).
     */
    private static class_2499 tirerChoix(class_1799 arme, class_2487 tag) {
        List<Bonus> propositions = new ArrayList<>();
        boolean melee = estMelee(arme);
        for (Bonus bonus : Bonus.values()) {
            // Bonuses marked CORPS_A_CORPS are offered only to melee weapons. Bonuses already at
            // rangMax are left out.
            if ((bonus.pour != Bonus.Pour.CORPS_A_CORPS || melee) && rang(tag, bonus) < bonus.rangMax) {
                propositions.add(bonus);
            }
        }
        // The order is random and only the first choixProposes entries are kept. With fewer
        // candidates all are offered; with none the list is empty.
        Collections.shuffle(propositions);
        class_2499 liste = new class_2499();
        for (int i = 0; i < propositions.size() && i < Arsenal.config.choixProposes; i++) {
            liste.add(class_2519.method_23256(propositions.get(i).id));
        }
        return liste;
    }

    /** Bonus actuellement proposes a l'arme (vide si rien a choisir). */
    public static List<Bonus> choix(class_1799 stack) {
        List<Bonus> resultat = new ArrayList<>();
        class_2499 liste = donnees(stack).method_10554("choix", 8);
        for (int i = 0; i < liste.size(); i++) {
            // Unknown ids are skipped, so a stored id with no matching Bonus does not break
            // reading.
            Bonus bonus = Bonus.parId(liste.method_10608(i));
            if (bonus != null) {
                resultat.add(bonus);
            }
        }
        return resultat;
    }

    /**
     * Applique le bonus choisi par le joueur. Retourne null en cas de succes,
     * ou le message d'erreur a afficher sinon.
     */
    public static String choisir(class_3222 joueur, String armeId, String bonusId) {
        class_1799 arme = trouver(joueur, armeId);
        if (arme.method_7960()) {
            return "Cette arme n'est plus dans ton inventaire.";
        }
        Bonus bonus = Bonus.parId(bonusId);
        List<Bonus> propositions = choix(arme);
        // The bonus must be among the current offer. Once the offer is consumed, a second click on
        // an old line is refused.
        if (bonus == null || !propositions.contains(bonus)) {
            return "Ce bonus n'est pas propos\u00e9 pour cette arme.";
        }

        class_2487 tag = donnees(arme);
        class_2487 rangs = tag.method_10562("bonus");
        // Each choice raises the rank by exactly 1. tirerChoix only offers bonuses below rangMax.
        int nouveau = rangs.method_10550(bonus.id) + 1;
        rangs.method_10569(bonus.id, nouveau);
        tag.method_10566("bonus", rangs);
        // The current offer is removed before the next draw, and the rank is already raised, so a
        // bonus that just reached rangMax is not offered again.
        tag.method_10551("choix");

        // Autres choix en attente (plusieurs paliers gagnes d'un coup) : on enchaine
        int reste = tag.method_10550("attente");
        if (reste > 0) {
            tag.method_10569("attente", reste - 1);
            tag.method_10566("choix", tirerChoix(arme, tag));
        }

        // The data is saved before the message, so the lore and the next offer are already stored.
        ecrire(arme, tag);
        majAffichage(arme);

        joueur.method_7353(class_2561.method_43470("✦ ")
                .method_27692(class_124.field_1075)
                .method_10852(arme.method_7964().method_27661().method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" gagne ").method_27692(class_124.field_1075))
                .method_10852(class_2561.method_43470(bonus.nomRang(nouveau)).method_27695(class_124.field_1065, class_124.field_1067))
                .method_10852(class_2561.method_43470(" : " + bonus.effet(nouveau) + ".").method_27692(class_124.field_1075)), false);
        joueur.method_51469().method_8396(null, joueur.method_24515(), class_3417.field_15119,
                class_3419.field_15248, 0.8f, 1.2f);
        // S'il reste un choix en attente, on raffiche la liste (sauf si le joueur dispose du menu)
        if (!choix(arme).isEmpty() && !Reseau.aLeMenu(joueur)) {
            proposerChoix(joueur, arme);
        }
        return null;
    }

    /** Nombre de choix de bonus en attente pour cette arme (0 si aucun). */
    public static int enAttente(class_1799 stack) {
        class_2487 tag = donnees(stack);
        // The count is the current offer plus the queue: an offer with "attente" at 2 gives 3.
        return tag.method_10554("choix", 8).isEmpty() ? 0 : 1 + tag.method_10550("attente");
    }

    /** Signale l'arrivee d'un choix de bonus : via le menu si le joueur l'a, sinon en liste cliquable. */
    public static void signalerChoix(class_3222 joueur, class_1799 arme) {
        // With the client menu the player gets a notice; without it, the clickable list is shown
        // directly.
        if (Reseau.aLeMenu(joueur)) {
            Reseau.signalerBonus(joueur, arme, enAttente(arme));
            joueur.method_7353(class_2561.method_43470("✦ ")
                    .method_27692(class_124.field_1065)
                    .method_10852(arme.method_7964().method_27661().method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" : nouveau bonus à choisir ! Appuie sur ").method_27692(class_124.field_1065))
                    .method_10852(class_2561.method_43472("key.arsenal.menu").method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" (ou /arsenal).").method_27692(class_124.field_1065)), false);
        } else {
            // Sans le mod cote client : le choix s'affiche en liste cliquable
            proposerChoix(joueur, arme);
        }
    }

    /** A la connexion : signale le premier bonus en attente d'une arme du joueur. */
    public static void rappelConnexion(class_3222 joueur) {
        // Stops at the first weapon with a pending choice. The other weapons are not announced at
        // login.
        for (int i = 0; i < joueur.method_31548().method_5439(); i++) {
            class_1799 arme = joueur.method_31548().method_5438(i);
            if (estArme(arme) && enAttente(arme) > 0) {
                signalerChoix(joueur, arme);
                return;
            }
        }
    }

    /** Affiche les propositions en cliquable, un clic equivaut a /arsenal bonus. */
    public static void proposerChoix(class_3222 joueur, class_1799 arme) {
        List<Bonus> propositions = choix(arme);
        if (propositions.isEmpty()) {
            return;
        }
        // Not empty here: choices only exist after ajouterXp or definirNiveau, and both set an id.
        String id = id(arme);
        joueur.method_7353(class_2561.method_43470("✦ Choisis un bonus pour ")
                .method_27692(class_124.field_1065)
                .method_10852(arme.method_7954())
                .method_10852(class_2561.method_43470(" (clique dessus) :").method_27692(class_124.field_1065)), false);

        for (Bonus bonus : propositions) {
            int prochain = rang(arme, bonus) + 1;
            class_5250 ligne = class_2561.method_43470("  ▶ ").method_27692(class_124.field_1063)
                    .method_10852(class_2561.method_43470("[" + bonus.nomRang(prochain) + "]").method_27695(class_124.field_1075, class_124.field_1067))
                    .method_10852(class_2561.method_43470("  " + bonus.effet(prochain)).method_27692(class_124.field_1080));
            // A click runs "/arsenal bonus <id> <bonus>", which goes through choisir and its
            // checks.
            ligne.method_27694(style -> style
                    .method_10958(new class_2558(class_2558.class_2559.field_11750, "/arsenal bonus " + id + " " + bonus.id))
                    .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470("Clique pour choisir " + bonus.nomRang(prochain)).method_27692(class_124.field_1054))));
            joueur.method_7353(ligne, false);
        }
    }

    // --- Affichage ---

    /** Reconstruit les lignes de lore Arsenal (niveau + bonus) a partir des donnees. */
    public static void majAffichage(class_1799 stack) {
        class_2487 tag = donnees(stack);
        ArsenalConfig config = Arsenal.config;
        int niveau = tag.method_10550("niveau");
        // Legendary lines come first, then the level lines. All of them are counted in "lignes".
        List<class_2561> lignesArsenal = new ArrayList<>(Legendaires.lignesLore(stack, niveau));

        if (niveau >= config.niveauMax) {
            lignesArsenal.add(ligne("⚔ Niveau " + niveau + " (MAX)", class_124.field_1065));
        } else {
            lignesArsenal.add(ligne("⚔ Niveau " + niveau + "  ·  " + tag.method_10550("xp") + " / " + besoin(niveau) + " XP", class_124.field_1065));
        }
        // The damage line appears only when both the level and the percentage are positive.
        if (niveau > 0 && config.degatsParNiveauPourcent > 0) {
            lignesArsenal.add(ligne("   +" + Bonus.format(niveau * config.degatsParNiveauPourcent) + " % de dégâts", class_124.field_1080));
        }

        class_2487 rangs = tag.method_10562("bonus");
        List<String> noms = new ArrayList<>();
        for (Bonus bonus : Bonus.values()) {
            int rang = rangs.method_10550(bonus.id);
            if (rang > 0) {
                noms.add(bonus.nomRang(rang));
            }
        }
        // Deux bonus par ligne pour rester sous la largeur de l'infobulle
        for (int i = 0; i < noms.size(); i += 2) {
            // Five names give lines of 2, 2 and 1.
            String morceau = noms.get(i) + (i + 1 < noms.size() ? ", " + noms.get(i + 1) : "");
            lignesArsenal.add(ligne("   ✦ " + morceau, class_124.field_1075));
        }
        if (!tag.method_10554("choix", 8).isEmpty()) {
            // The same count as enAttente.
            lignesArsenal.add(ligne("   ★ " + (1 + tag.method_10550("attente")) + " bonus à choisir ! Touche K ou /arsenal", class_124.field_1060));
        }

        // Stats + lore legendaire passent AVANT la lore existante. Le compte des lignes posees
        // permet de les retirer avant de repasser, sinon elles s'empilent a chaque XP.
        class_9290 loreActuelle = stack.method_57825(class_9334.field_49632, class_9290.field_49340);
        List<class_2561> autres = new ArrayList<>(loreActuelle.comp_2400());
        // The min keeps the clear inside the list if lines were removed elsewhere: "lignes" 6 with
        // 4 lore lines removes 4. This relies on the Arsenal lines staying at the top of the lore.
        int retires = Math.min(tag.method_10550("lignes"), autres.size());
        autres.subList(0, retires).clear();

        List<class_2561> nouvelle = new ArrayList<>(lignesArsenal);
        nouvelle.addAll(autres);
        // La lore est limitee a 256 lignes ; au-dela on tronque la description
        if (nouvelle.size() > 256) {
            nouvelle = nouvelle.subList(0, 256);
        }
        stack.method_57379(class_9334.field_49632, new class_9290(nouvelle));
        // The count is saved for the next refresh, which removes exactly these lines.
        tag.method_10569("lignes", lignesArsenal.size());
        // Written again because "lignes" changed, on top of any write the caller already made.
        ecrire(stack, tag);

        // Allonge et Rapidite se traduisent en modificateurs d'attributs de l'arme
        if (estMelee(stack)) {
            class_9285 attributs = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
            int allonge = rangs.method_10550(Bonus.ALLONGE.id);
            int rapidite = rangs.method_10550(Bonus.RAPIDITE.id);
            boolean modifie = false;
            // ALLONGE rank 2 gives 0.3 * 2 = 0.6. RAPIDITE rank 3 gives 0.08 * 3 = 0.24, using a
            // different operation.
            if (allonge > 0) {
                attributs = attributs.method_57484(class_5134.field_47759,
                        new class_1322(MOD_ALLONGE, 0.3 * allonge, class_1322.class_1323.field_6328),
                        class_9274.field_49217);
                modifie = true;
            }
            if (rapidite > 0) {
                attributs = attributs.method_57484(class_5134.field_23723,
                        new class_1322(MOD_RAPIDITE, 0.08 * rapidite, class_1322.class_1323.field_6331),
                        class_9274.field_49217);
                modifie = true;
            }
            // With both ranks at 0 the attribute component is left untouched.
            if (modifie) {
                stack.method_57379(class_9334.field_49636, attributs);
            }
        }
    }

    private static class_2561 ligne(String texte, class_124 couleur) {
        return class_2561.method_43470(texte).method_27694(style -> style.method_10978(false)).method_27692(couleur);
    }
}
