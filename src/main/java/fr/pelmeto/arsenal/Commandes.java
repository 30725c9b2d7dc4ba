/*
 * Registers the mod's two Brigadier command trees: /arsenal for inspecting the held weapon,
 * choosing bonuses, listing legendary weapons and admin actions, and /duel for challenges and duel
 * statistics. Each executor hands the real work to Armes, Legendaires, Duels, Reseau or the shared
 * Arsenal.config. It then turns the outcome into chat feedback and a result of 1 for success or 0
 * for failure. Helpers that report errors follow one convention: a null String means success, and
 * any other string is shown to the sender as an error.
 */
package fr.pelmeto.arsenal;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2186;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Toutes les commandes du mod. */
public final class Commandes {

    /**
     * Private constructor: the class only holds static registration code and helpers, so it is
     * never instantiated.
     */
    private Commandes() {
    }

    /**
     * Completes the admin "legendaire" argument with the id of every Legendaires.Type, so the
     * suggestions stay in step with the enum.
     */
    private static final SuggestionProvider<class_2168> LEGENDAIRES = (ctx, b) -> {
        List<String> ids = new ArrayList<>();
        for (Legendaires.Type t : Legendaires.Type.values()) ids.add(t.id);
        return class_2172.method_9265(ids, b);
    };

    /**
     * Completes duel arguments with the names of connected players; the arguments stay plain
     * words, so any text is accepted and resolving the name is left to Duels.
     */
    private static final SuggestionProvider<class_2168> JOUEURS = (ctx, b) ->
            class_2172.method_9253(ctx.getSource().method_9211().method_3858(), b);

    /**
     * Builds and registers both roots on the given dispatcher; nothing here runs until a player
     * types a command.
     */
    public static void enregistrer(CommandDispatcher<class_2168> d) {

        // Bare /arsenal shows the held weapon; "admin" requires permission level 2, and that check
        // guards every subcommand below it.
        d.register(class_2170.method_9247("arsenal")
                .executes(c -> info(c.getSource().method_9207()))

                .then(class_2170.method_9247("bonus")
                        .then(class_2170.method_9244("arme", StringArgumentType.string())
                                .then(class_2170.method_9244("bonus", StringArgumentType.word())
                                        .executes(c -> {
                                            // The weapon argument uses
                                            // StringArgumentType.string(), so it may be quoted to
                                            // contain spaces; the bonus is a single word.
                                            String err = Armes.choisir(c.getSource().method_9207(),
                                                    StringArgumentType.getString(c, "arme"),
                                                    StringArgumentType.getString(c, "bonus"));
                                            // Armes.choisir returns null on success; any other
                                            // value is the message shown in red.
                                            if (err != null) c.getSource().method_9213(class_2561.method_43470(err));
                                            // For example, an invalid bonus yields a non-null
                                            // message, so the command reports 0 and Brigadier
                                            // treats it as failed.
                                            return err == null ? 1 : 0;
                                        }))))

                .then(class_2170.method_9247("legendaires")
                        .executes(c -> legendaires(c.getSource())))

                .then(class_2170.method_9247("admin")
                        .requires(s -> s.method_9259(2))

                        .then(class_2170.method_9247("donner")
                                .then(class_2170.method_9244("legendaire", StringArgumentType.word())
                                        .suggests(LEGENDAIRES)
                                        .executes(c -> donner(c, c.getSource().method_9207()))
                                        .then(class_2170.method_9244("joueur", class_2186.method_9305())
                                                .executes(c -> donner(c, class_2186.method_9315(c, "joueur"))))))

                        .then(class_2170.method_9247("niveau")
                                .then(class_2170.method_9244("niveau", IntegerArgumentType.integer(0, 1000))
                                        .executes(c -> {
                                            class_3222 j = c.getSource().method_9207();
                                            class_1799 arme = j.method_6047();
                                            // The level is only written to a main-hand item that
                                            // Armes accepts as a weapon; otherwise nothing is
                                            // changed and the command fails.
                                            if (!Armes.estArme(arme)) {
                                                c.getSource().method_9213(class_2561.method_43470("Prends une arme en main droite."));
                                                return 0;
                                            }
                                            // The argument type already restricts the value to 0
                                            // through 1000, so out-of-range input is rejected
                                            // before this line.
                                            Armes.definirNiveau(arme, IntegerArgumentType.getInteger(c, "niveau"));
                                            // The level is read back from the item instead of
                                            // echoing the argument, and the true flag also relays
                                            // the message to other operators.
                                            c.getSource().method_9226(
                                                    () -> class_2561.method_43470("Niveau de l'arme : " + Armes.niveau(arme)), true);
                                            // A forced level can unlock pending bonus choices, so
                                            // the player is told about them at once.
                                            if (!Armes.choix(arme).isEmpty()) Armes.signalerChoix(j, arme);
                                            return 1;
                                        })))

                        .then(class_2170.method_9247("recharger")
                                .executes(c -> {
                                    // The configuration is replaced before the loop, so every
                                    // player receives settings sent after the reload.
                                    Arsenal.config = ArsenalConfig.charger();
                                    for (class_3222 j : c.getSource().method_9211()
                                            .method_3760().method_14571()) {
                                        // Each connected player gets the settings pushed through
                                        // Reseau.
                                        Reseau.envoyerReglages(j);
                                    }
                                    c.getSource().method_9226(() -> class_2561.method_43470("[Arsenal] Réglages rechargés."), true);
                                    return 1;
                                }))));

        // /duel : défis entre joueurs
        d.register(class_2170.method_9247("duel")
                .executes(c -> aideDuel(c.getSource()))
                .then(class_2170.method_9247("accepter")
                        .executes(c -> resultat(c, Duels.accepter(c.getSource().method_9207(), null)))
                        .then(class_2170.method_9244("joueur", StringArgumentType.word())
                                .suggests(JOUEURS)
                                .executes(c -> resultat(c, Duels.accepter(c.getSource().method_9207(),
                                        StringArgumentType.getString(c, "joueur"))))))
                .then(class_2170.method_9247("refuser")
                        .executes(c -> resultat(c, Duels.refuser(c.getSource().method_9207(), null)))
                        .then(class_2170.method_9244("joueur", StringArgumentType.word())
                                .suggests(JOUEURS)
                                .executes(c -> resultat(c, Duels.refuser(c.getSource().method_9207(),
                                        StringArgumentType.getString(c, "joueur"))))))
                .then(class_2170.method_9247("abandonner")
                        .executes(c -> resultat(c, Duels.abandonner(c.getSource().method_9207()))))
                .then(class_2170.method_9247("stats")
                        .executes(c -> {
                            class_3222 j = c.getSource().method_9207();
                            // Statistics are looked up by the executor's UUID, with the profile
                            // name passed along for display.
                            for (class_2561 t : Duels.statsTexte(j.method_5667(), j.method_7334().getName())) {
                                // Each text line is sent as its own feedback message, without
                                // relaying it to operators.
                                c.getSource().method_9226(() -> t, false);
                            }
                            return 1;
                        })
                        .then(class_2170.method_9244("joueur", class_2186.method_9305())
                                .executes(c -> {
                                    // The player argument resolves an online player, so stats can
                                    // only be asked for about connected players.
                                    class_3222 j = class_2186.method_9315(c, "joueur");
                                    for (class_2561 t : Duels.statsTexte(j.method_5667(), j.method_7334().getName())) {
                                        c.getSource().method_9226(() -> t, false);
                                    }
                                    return 1;
                                })))
                .then(class_2170.method_9247("top")
                        .executes(c -> {
                            // Duels.classement supplies the ranking lines already formatted; they
                            // are printed in the order returned.
                            for (class_2561 t : Duels.classement()) c.getSource().method_9226(() -> t, false);
                            return 1;
                        }))
                .then(class_2170.method_9244("joueur", class_2186.method_9305())
                        .executes(c -> resultat(c, Duels.inviter(c.getSource().method_9207(),
                                class_2186.method_9315(c, "joueur"))))));
    }

    /** null = succès, sinon message d'erreur envoyé en rouge. */
    private static int resultat(CommandContext<class_2168> c, String erreur) {
        // Shared by the duel subcommands: a null error counts as success and returns 1.
        if (erreur != null) {
            c.getSource().method_9213(class_2561.method_43470(erreur));
            return 0;
        }
        return 1;
    }

    /**
     * Prints the duel usage summary, a bold heading followed by three coloured lines, and always
     * succeeds.
     */
    private static int aideDuel(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("━━ Duels ━━")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        source.method_9226(() -> class_2561.method_43470(
                "/duel <joueur>  défier un joueur (arène automatique, personne ne meurt)")
                .method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470(
                "/duel accepter | refuser [joueur]").method_27692(class_124.field_1054), false);
        source.method_9226(() -> class_2561.method_43470(
                "/duel abandonner   /duel stats [joueur]   /duel top").method_27692(class_124.field_1054), false);
        return 1;
    }

    /**
     * Shows the main-hand weapon's state, or explains the system when the hand holds no weapon.
     */
    private static int info(class_3222 joueur) {
        class_1799 arme = joueur.method_6047();
        // Without a weapon the command still returns 1, since the hints are a normal answer, not
        // an error.
        if (!Armes.estArme(arme)) {
            joueur.method_7353(class_2561.method_43470(
                    "Prends une arme en main (épée, hache, arc, arbalète, trident, armes de mods...)"
                            + " puis tape /arsenal.").method_27692(class_124.field_1080), false);
            // The bonus interval is read from the live config, so the hint follows a reload.
            joueur.method_7353(class_2561.method_43470(
                    "Tes armes gagnent de l'XP en tuant des monstres, et tous les "
                            + Arsenal.config.bonusTousLes + " niveaux tu choisis un bonus."
                            + " /arsenal legendaires pour les armes légendaires.")
                    .method_27692(class_124.field_1080), false);
            return 1;
        }

        // All figures below come from the weapon's stored data, read once into d.
        class_2487 d = Armes.donnees(arme);
        int niveau = d.method_10550("niveau");
        // At or above niveauMax the suffix is " (MAX)"; otherwise, for example at level 5 with 120
        // xp, it reads "· 120/N XP" where N is Armes.besoin(5).
        joueur.method_7353(class_2561.method_43470("⚔ ").method_27692(class_124.field_1065)
                .method_10852(arme.method_7954())
                .method_10852(class_2561.method_43470("  niveau " + niveau
                        + (niveau >= Arsenal.config.niveauMax ? " (MAX)"
                        : "  ·  " + d.method_10550("xp") + "/" + Armes.besoin(niveau) + " XP"))
                        .method_27692(class_124.field_1065)), false);

        // The level bonus is niveau times degatsParNiveauPourcent, for example level 10 at 2.0
        // gives 20.0, which Bonus.format renders.
        joueur.method_7353(class_2561.method_43470("   +"
                        + Bonus.format(niveau * Arsenal.config.degatsParNiveauPourcent)
                        + " % de dégâts grâce au niveau").method_27692(class_124.field_1080), false);

        // Remains true only if no bonus has a rank above zero, which triggers the hint about the
        // first bonus.
        boolean aucun = true;
        for (Bonus b : Bonus.values()) {
            // Each Bonus is checked against the weapon data, and only ranks above zero are listed,
            // with their name and effect.
            int rang = Armes.rang(d, b);
            if (rang > 0) {
                aucun = false;
                joueur.method_7353(class_2561.method_43470("   ✦ " + b.nomRang(rang)).method_27692(class_124.field_1075)
                        .method_10852(class_2561.method_43470("  " + b.effet(rang)).method_27692(class_124.field_1080)), false);
            }
        }
        if (aucun) {
            joueur.method_7353(class_2561.method_43470(
                    "   Pas encore de bonus : le premier arrive au niveau "
                            + Arsenal.config.bonusTousLes + ".").method_27692(class_124.field_1080), false);
        }

        // Choix de bonus en attente
        if (!Armes.choix(arme).isEmpty()) {
            // Pending bonus choices are offered again each time the player inspects the weapon.
            Armes.proposerChoix(joueur, arme);
        }
        return 1;
    }

    /**
     * Lists every legendary type with its item name and origin, then a hint about the powers at
     * levels 10, 20 and 30.
     */
    private static int legendaires(class_2168 source) {
        source.method_9226(() -> class_2561.method_43470("━━ Armes légendaires ━━")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        for (Legendaires.Type t : Legendaires.Type.values()) {
            // A fresh stack of the type's item is built only to obtain its display name, onto
            // which the origin is appended.
            source.method_9226(() -> new class_1799(t.item).method_7954().method_27661()
                    .method_10852(class_2561.method_43470("  — " + t.origine).method_27692(class_124.field_1080)), false);
        }
        source.method_9226(() -> class_2561.method_43470("Survole une arme pour voir ses pouvoirs (niveaux 10, 20 et 30).")
                .method_27692(class_124.field_1063), false);
        return 1;
    }

    /**
     * Gives a new legendary weapon to cible, which is the executor when no player argument was
     * given.
     */
    private static int donner(CommandContext<class_2168> c, class_3222 cible)
            throws CommandSyntaxException {
        Legendaires.Type t = Legendaires.Type.parId(StringArgumentType.getString(c, "legendaire"));
        // parId yields null for an unknown id, so a mistyped name fails with an error instead of
        // giving anything.
        if (t == null) {
            c.getSource().method_9213(class_2561.method_43470("Arme légendaire inconnue."));
            return 0;
        }
        // Legendaires.nouvelle builds a fresh item on each call, which is added to the target's
        // inventory.
        cible.method_31548().method_7398(Legendaires.nouvelle(t));
        // The confirmation names the weapon and the target's profile name and is also relayed to
        // operators.
        c.getSource().method_9226(() -> class_2561.method_43470(t.nom + " donnée à " + cible.method_7334().getName()), true);
        return 1;
    }
}
