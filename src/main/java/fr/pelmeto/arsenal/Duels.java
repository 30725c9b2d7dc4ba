/*
 * Runs one-on-one duels between players in a separate arena dimension, keeping pending challenges,
 * running duels, pre-duel return points, per-player tallies and built arena slots in static
 * collections that every method shares. A challenge from inviter becomes a duel through accepter
 * and demarrer, which picks a free arena slot, builds it on first use, records each fighter's
 * position and state, and teleports both onto their start pads. tick drives each duel from
 * countdown to combat to a short end phase, while the damage, death, connection and shutdown hooks
 * end duels early or send players back. Tallies, return points and built slots are written as JSON
 * by sauvegarder and read back by charger, which must run first because saving does nothing until
 * it has set the file path. The methods that return a String return null on success and a message
 * for the player otherwise.
 */
package fr.pelmeto.arsenal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1934;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2522;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5218;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * Duels entre joueurs dans une dimension d'arène dédiée : invitations,
 * compte à rebours, combat chronométré, retour à l'état d'avant le duel
 * et classement.
 */
public final class Duels {

    /** Dimension des arènes. */
    public static final class_5321<class_1937> ARENE =
            class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("arsenal", "arene"));

    /**
     * Pretty printing keeps the save file readable, and with HTML escaping off, characters such as
     * '<' in stored names are written as they are instead of as escape sequences.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /** Écart en X entre deux arènes. */
    private static final int ECART = 96;
    /** Hauteur du sol de combat. */
    private static final int Y = 64;
    /** Demi-côté d'une arène, murs compris. */
    private static final int R = 12;

    /**
     * Phases only move forward: COMPTE to COMBAT in tick, and either of them to FIN in terminer. A
     * duel stays listed during FIN, so duelDe still finds it until tick removes it after the end
     * delay.
     */
    enum Phase { COMPTE, COMBAT, FIN }

    /** Invitation en attente ; {@code expire} est le tick d'expiration. */
    record Invitation(UUID de, String nomDe, UUID a, long expire, class_3222 joueurDe) {}

    /** Un duel en cours. */
    static final class Duel {
        /**
         * The UUIDs identify the two sides for the whole duel, while the player references are
         * replaced by connexion when a fighter reconnects with a new object.
         */
        UUID a, b;
        class_3222 ja, jb;
        String nomA, nomB;
        int arene;
        /**
         * A new duel starts in the countdown, during which autoriserDegats cancels all damage to
         * both fighters.
         */
        Phase phase = Phase.COMPTE;
        /**
         * Server tick at which the current phase ends. demarrer, the COMPTE-to-COMBAT switch and
         * terminer each set it from their own duration.
         */
        long finPhase;
        /** null = égalité. */
        UUID gagnant;
        /**
         * Starting at -1 means the first computed count, which is at least 1, always differs from
         * it, so the first second of the countdown is shown.
         */
        int dernierCompte = -1;
        /**
         * Boss bar shown to both fighters and rewritten by majBarre. terminer and the FIN cleanup
         * both call the same removal method on it.
         */
        class_3213 barre;
    }

    /** Position et état d'un joueur avant le duel, rendus à la sortie. */
    static final class Retour {
        /**
         * Dimension identifier as text. ramener matches it against the loaded worlds by string
         * comparison.
         */
        String dim;
        double x, y, z;
        float yaw, pitch;
        float sante;
        float saturation;
        int faim;
        /**
         * Game mode name, read back by class_1934.method_8378 with field_9215 as the default.
         */
        String mode;
        /** Effets actifs, sérialisés en NBT texte. */
        List<String> effets = new ArrayList<>();
    }

    /**
     * Serialized by Gson under its field names. nom is overwritten with the latest name each time
     * a duel ends, so the leaderboard shows the name from the player's last duel.
     */
    static final class Stats {
        String nom;
        int victoires, defaites, nuls;
    }

    /**
     * Invitations are appended in order, which lets trouverInvitation prefer the most recent match
     * by keeping the last one it sees.
     */
    private static final List<Invitation> invitations = new ArrayList<>();
    /**
     * Running duels, including those in their FIN phase. Each duel's arena field marks its slot as
     * taken while it stays in this list.
     */
    private static final List<Duel> duels = new ArrayList<>();
    /**
     * Keyed by player UUID. An entry exists from demarrer until ramener removes it, and it is
     * saved to disk so a player can still be returned after a restart.
     */
    private static final Map<UUID, Retour> retours = new LinkedHashMap<>();
    /**
     * Insertion order is kept, and List.sort is stable, so players tied on wins and defeats appear
     * in classement in the order they were first recorded.
     */
    private static final Map<UUID, Stats> stats = new LinkedHashMap<>();
    /**
     * Arena slots whose blocks have already been placed. They are persisted so a restart does not
     * rebuild them.
     */
    private static final Set<Integer> construites = new HashSet<>();
    /**
     * Stays null until charger runs, and sauvegarder returns early while it is null.
     */
    private static Path fichier;

    /**
     * Holds only static members and is never instantiated.
     */
    private Duels() {}

    // --------------------------------------------------------------------- //
    //  Persistance
    // --------------------------------------------------------------------- //

    public static void charger(MinecraftServer server) {
        // Everything is reset first, so state left over from an earlier server start is dropped
        // even when no file exists. Running duels and invitations are never persisted.
        invitations.clear(); duels.clear(); retours.clear(); stats.clear(); construites.clear();
        // The file sits in the world folder chosen by class_5218.field_24188, so each world keeps
        // its own tallies.
        fichier = server.method_27050(class_5218.field_24188).resolve("arsenal_duels.json");
        if (!Files.exists(fichier)) return;
        try (Reader reader = Files.newBufferedReader(fichier, StandardCharsets.UTF_8)) {
            JsonObject racine = JsonParser.parseReader(reader).getAsJsonObject();
            // Each section is optional, so a file that lacks one of them still loads the others.
            if (racine.has("stats")) for (var e : racine.getAsJsonObject("stats").entrySet())
                stats.put(UUID.fromString(e.getKey()), GSON.fromJson(e.getValue(), Stats.class));
            if (racine.has("retours")) for (var e : racine.getAsJsonObject("retours").entrySet())
                retours.put(UUID.fromString(e.getKey()), GSON.fromJson(e.getValue(), Retour.class));
            if (racine.has("arenes")) for (JsonElement e : racine.getAsJsonArray("arenes"))
                construites.add(e.getAsInt());
        } catch (Exception e) {
            // A read or parse failure is only logged. Whatever was read before the error stays in
            // memory, and the next save overwrites the file with that partial state.
            Arsenal.LOGGER.error("[Arsenal] Impossible de lire {} : {}", fichier, e.toString());
        }
    }

    static void sauvegarder() {
        // Skipped until charger has set the path, which avoids writing before a world is known.
        if (fichier == null) return;
        try {
            JsonObject racine = new JsonObject();
            JsonObject s = new JsonObject();
            for (var e : stats.entrySet()) s.add(e.getKey().toString(), GSON.toJsonTree(e.getValue()));
            racine.add("stats", s);
            JsonObject r = new JsonObject();
            for (var e : retours.entrySet()) r.add(e.getKey().toString(), GSON.toJsonTree(e.getValue()));
            racine.add("retours", r);
            JsonArray ar = new JsonArray();
            // Stored as a plain JSON array of slot numbers, which the "arenes" branch of charger
            // reads back one int at a time.
            for (int i : construites) ar.add(i);
            racine.add("arenes", ar);
            // Creates the parent folder in case it is missing before the file is opened for
            // writing, and the whole file is rewritten on each call.
            Files.createDirectories(fichier.getParent());
            try (Writer w = Files.newBufferedWriter(fichier, StandardCharsets.UTF_8)) {
                GSON.toJson(racine, w);
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so the game continues with the in-memory state
            // untouched.
            Arsenal.LOGGER.error("[Arsenal] Impossible d'écrire {} : {}", fichier, e.toString());
        }
    }

    // --------------------------------------------------------------------- //
    //  Requêtes
    // --------------------------------------------------------------------- //

    public static Duel duelDe(UUID joueur) {
        // Linear scan returning the first duel that lists the player on either side. inviter and
        // accepter refuse to start a duel for anyone already in one, so a player is listed in at
        // most one duel.
        for (Duel d : duels) if (d.a.equals(joueur) || d.b.equals(joueur)) return d;
        return null;
    }

    /**
     * Is true during every phase, FIN included, so a player cannot be challenged again until tick
     * removes the finished duel.
     */
    public static boolean enDuel(class_1657 p) { return duelDe(p.method_5667()) != null; }

    /** Vrai si ces deux joueurs s'affrontent dans le même duel, en phase de
     *  combat, quelle que soit la dimension où ils se trouvent. */
    public static boolean adversaires(class_1657 x, class_1657 y) {
        // Looks up the duel through the first player only, then checks whether the second one is
        // that duel's other side.
        Duel d = duelDe(x.method_5667());
        return d != null && d.phase == Phase.COMBAT
                && (d.a.equals(y.method_5667()) || d.b.equals(y.method_5667()));
    }

    /** La référence gardée, ou null si le joueur s'est déconnecté. */
    private static class_3222 connecte(class_3222 p) {
        // The stored reference is treated as gone when method_14239 reports true, and a null
        // reference gives null as well.
        if (p == null || p.method_14239()) return null;
        return p;
    }

    /**
     * Returns the enum constant name, such as "COMBAT", or null when the player is in no duel.
     */
    public static String phase(class_1657 p) {
        Duel d = duelDe(p.method_5667());
        return d == null ? null : d.phase.name();
    }

    /**
     * Compares only the dimension key, so any position inside the arena dimension counts,
     * including the space between arena slots.
     */
    public static boolean dansArene(class_1657 p) {
        return p.method_37908().method_27983().equals(ARENE);
    }

    // --------------------------------------------------------------------- //
    //  Invitations
    // --------------------------------------------------------------------- //

    /** Défie un joueur. Le message contient les boutons cliquables. */
    public static String inviter(class_3222 de, class_3222 a) {
        // Reference comparison is enough here, because the same player always arrives as the same
        // object within one call.
        if (de == a) return "Tu ne peux pas te défier toi-même.";
        if (enDuel(de)) return "Tu es déjà en duel.";
        if (enDuel(a)) return a.method_7334().getName() + " est déjà en duel.";
        // A world without the arena dimension cannot host a duel, so the challenge is refused
        // before anything is stored.
        if (de.method_5682().method_3847(ARENE) == null)
            return "L'arène n'existe pas sur ce monde (relance le serveur avec le mod).";
        long maintenant = de.method_5682().method_3780();
        // A repeated challenge to the same player replaces the earlier one, which restarts its
        // expiry instead of piling up copies.
        invitations.removeIf(i -> i.de().equals(de.method_5667()) && i.a().equals(a.method_5667()));
        // Expiry is counted in server ticks at 20 per second: with 30 configured seconds and the
        // server at tick 1000, expire is 1600. The sender's reference is kept so a reply can reach
        // them without a lookup.
        invitations.add(new Invitation(de.method_5667(), de.method_7334().getName(), a.method_5667(),
                maintenant + 20L * Arsenal.config.invitationSecondes, de));
        String nomDe = de.method_7334().getName();
        // The buttons run "/duel accepter <name>" or "/duel refuser <name>" with the challenger's
        // name, which trouverInvitation later matches without regard to case.
        a.method_7353(class_2561.method_43470("⚔ ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(nomDe).method_27695(class_124.field_1068, class_124.field_1067))
                .method_10852(class_2561.method_43470(" te défie en duel !  ").method_27692(class_124.field_1065))
                .method_10852(bouton("[Accepter]", class_124.field_1060, "/duel accepter " + nomDe, "Accepter le duel"))
                .method_10852(class_2561.method_43470(" "))
                .method_10852(bouton("[Refuser]", class_124.field_1061, "/duel refuser " + nomDe, "Refuser le duel")),
                false);
        // The sound plays at the challenged player's position, so it can be heard nearby.
        a.method_51469().method_8396(null, a.method_24515(), class_3417.field_17265,
                class_3419.field_15248, 0.8f, 1.2f);
        de.method_7353(class_2561.method_43470("Défi envoyé à " + a.method_7334().getName()
                + " (valable " + Arsenal.config.invitationSecondes + " s).").method_27692(class_124.field_1080), false);
        return null;
    }

    /**
     * Builds a bold, coloured text that runs the command when clicked and shows the info text on
     * hover.
     */
    private static class_2561 bouton(String texte, class_124 couleur, String commande, String info) {
        return class_2561.method_43470(texte)
                .method_27695(couleur, class_124.field_1067)
                .method_27694(s -> s.method_10958(new class_2558(class_2558.class_2559.field_11750, commande))
                        .method_10949(new class_2568(class_2568.class_5247.field_24342, class_2561.method_43470(info))));
    }

    /** La dernière invitation encore valable reçue par {@code joueur}, de
     *  {@code de} si ce nom est donné. */
    private static Invitation trouverInvitation(class_3222 joueur, String de) {
        // Keeps overwriting its result, so when several invitations match, the last one added
        // wins.
        Invitation trouve = null;
        long maintenant = joueur.method_5682().method_3780();
        for (Invitation i : invitations) {
            // An invitation past its expiry is skipped here even if tick has not yet removed it,
            // so a stale challenge can never be accepted.
            if (!i.a().equals(joueur.method_5667()) || i.expire() < maintenant) continue;
            if (de == null || i.nomDe().equalsIgnoreCase(de)) trouve = i;
        }
        return trouve;
    }

    public static String accepter(class_3222 joueur, String de) {
        // With no name given, the most recent valid challenge from anyone is used.
        Invitation invit = trouverInvitation(joueur, de);
        if (invit == null) return "Aucun défi en attente" + (de != null ? " de " + de : "") + ".";
        // Removed before the checks below, so a failed acceptance still uses up the invitation.
        invitations.remove(invit);
        class_3222 lanceur = connecte(invit.joueurDe());
        // If the stored reference is stale because the challenger reconnected, they are looked up
        // again by UUID in the server's player list.
        if (lanceur == null)
            lanceur = joueur.method_5682().method_3760().method_14602(invit.de());
        if (lanceur == null) return invit.nomDe() + " n'est plus connecté.";
        // Either player may have entered another duel since the challenge was sent, so this is
        // checked again before starting.
        if (enDuel(lanceur) || enDuel(joueur)) return "L'un de vous est déjà en duel.";
        return demarrer(lanceur, joueur);
    }

    public static String refuser(class_3222 joueur, String de) {
        Invitation invit = trouverInvitation(joueur, de);
        if (invit == null) return "Aucun défi en attente" + (de != null ? " de " + de : "") + ".";
        invitations.remove(invit);
        // The challenger is told only while the stored reference is still connected; the refusing
        // player always gets a confirmation.
        class_3222 lanceur = connecte(invit.joueurDe());
        if (lanceur != null) lanceur.method_7353(class_2561.method_43470(joueur.method_7334().getName() + " a refusé ton duel.")
                .method_27692(class_124.field_1080), false);
        joueur.method_7353(class_2561.method_43470("Duel refusé.").method_27692(class_124.field_1080), false);
        return null;
    }

    public static String abandonner(class_3222 joueur) {
        Duel d = duelDe(joueur.method_5667());
        // A duel already in FIN is treated as over, so abandoning then does nothing.
        if (d == null || d.phase == Phase.FIN) return "Tu n'es pas en duel.";
        // The other side is named the winner, and "abandon" becomes the subtitle and the reason in
        // the broadcast.
        terminer(joueur.method_5682(), d, d.a.equals(joueur.method_5667()) ? d.b : d.a, "abandon");
        return null;
    }

    // --------------------------------------------------------------------- //
    //  Démarrage
    // --------------------------------------------------------------------- //

    private static class_2338 centre(int arene) { return new class_2338(arene * ECART, Y, 0); }

    /**
     * Called from accepter after all checks have passed, so it does not test again whether either
     * player is already dueling.
     */
    public static String demarrer(class_3222 ja, class_3222 jb) {
        MinecraftServer server = ja.method_5682();
        class_3218 arene = server.method_3847(ARENE);
        if (arene == null) return "L'arène n'existe pas sur ce monde.";

        // Takes the smallest slot index not used by a listed duel: with duels in slots 0 and 2,
        // slot 1 is chosen, centred at x = 96, y = 64, z = 0.
        int slot = 0;
        Set<Integer> occupees = new HashSet<>();
        for (Duel d : duels) occupees.add(d.arene);
        while (occupees.contains(slot)) slot++;
        // Blocks are placed only the first time a slot is used, and the slot is then marked as
        // built.
        if (!construites.contains(slot)) {
            construire(arene, slot);
            construites.add(slot);
        }

        Duel duel = new Duel();
        duel.a = ja.method_5667();
        duel.b = jb.method_5667();
        duel.ja = ja; duel.jb = jb;
        duel.nomA = ja.method_7334().getName();
        duel.nomB = jb.method_7334().getName();
        duel.arene = slot;
        // Countdown end in ticks: with 5 configured seconds and the server at tick 2000, finPhase
        // is 2100.
        duel.finPhase = server.method_3780() + 20L * Arsenal.config.compteAReboursSecondes;
        duel.barre = new class_3213(class_2561.method_43470("⚔ Duel"), class_1259.class_1260.field_5784, class_1259.class_1261.field_5795);
        // Listed before any teleport, so the damage and death hooks already treat both players as
        // dueling during the moves below.
        duels.add(duel);

        for (class_3222 p : List.of(ja, jb)) {
            // The state is recorded before preparer changes it, so the player's pre-duel values
            // are what ramener restores later.
            retours.put(p.method_5667(), memoriser(p));
            preparer(p);
        }
        // Saved before the teleports, so the return points are on disk even if the server stops
        // during the duel.
        sauvegarder();
        // The challenger takes the west pad and the accepting player the east pad.
        teleporterAuDepart(arene, duel, ja, true);
        teleporterAuDepart(arene, duel, jb, false);
        duel.barre.method_14088(ja);
        duel.barre.method_14088(jb);
        // During the countdown majBarre shows the full fight length rather than a running time.
        majBarre(server, duel);

        for (class_3222 p : List.of(ja, jb)) {
            // Minutes are found by integer division, so a length of 150 seconds is announced as 2
            // min.
            p.method_7353(class_2561.method_43470("⚔ Duel contre "
                    + (p == ja ? duel.nomB : duel.nomA)
                    + " ! Le premier K.O. perd (personne ne meurt vraiment)."
                    + " Durée max : " + Arsenal.config.dureeDuelSecondes / 60 + " min."
                    + " /duel abandonner pour abandonner.")
                    .method_27692(class_124.field_1065), false);
        }
        return null;
    }

    /**
     * Takes a snapshot of where the player is and of the values ramener puts back afterwards. Each
     * active effect is stored as text through toString on the result of method_5582.
     */
    private static Retour memoriser(class_3222 p) {
        Retour r = new Retour();
        r.dim = p.method_37908().method_27983().method_29177().toString();
        r.x = p.method_23317(); r.y = p.method_23318(); r.z = p.method_23321();
        r.yaw = p.method_36454();
        r.pitch = p.method_36455();
        r.sante = p.method_6032();
        r.faim = p.method_7344().method_7586();
        r.saturation = p.method_7344().method_7589();
        // The game mode is stored by its name so it can be written to JSON and parsed back.
        r.mode = p.field_13974.method_14257().method_15434();
        for (class_1293 e : p.method_6026()) {
            r.effets.add(e.method_5582().toString());
        }
        return r;
    }

    /**
     * Puts both fighters into the same starting condition. The game mode is changed only when it
     * is not already field_9215, and the other values are set to fixed amounts (20 and 5) no
     * matter what they were before.
     */
    private static void preparer(class_3222 p) {
        p.method_5848();
        p.method_7346();
        if (p.field_13974.method_14257() != class_1934.field_9215)
            p.method_7336(class_1934.field_9215);
        p.method_6012();
        p.method_6033(p.method_6063());
        p.method_7344().method_7580(20);
        p.method_7344().method_7581(5f);
        p.method_5646();
        p.field_6017 = 0.0F;
    }

    /**
     * Pads are nine blocks west and east of the centre, with 0.5 added to stand in the middle of a
     * block. For slot 1 that gives x = 87.5 facing yaw -90 and x = 105.5 facing yaw 90, both at z
     * = 0.5.
     */
    private static void teleporterAuDepart(class_3218 arene, Duel duel, class_3222 p, boolean aGauche) {
        class_2338 c = centre(duel.arene);
        double x = c.method_10263() + (aGauche ? -9 : 9) + 0.5;
        double z = c.method_10260() + 0.5;
        p.method_14251(arene, x, Y, z, aGauche ? -90f : 90f, 0f);
        p.method_18800(0, 0, 0);
        p.field_6037 = true;
    }

    // --------------------------------------------------------------------- //
    //  Boucle
    // --------------------------------------------------------------------- //

    public static void tick(MinecraftServer server) {
        long maintenant = server.method_3780();
        // Expired challenges are pruned every tick, even when no duel is running.
        invitations.removeIf(i -> i.expire() < maintenant);
        if (duels.isEmpty()) return;
        // Can be null on a world without the arena dimension, so every check below that uses the
        // arena tests for null first.
        class_3218 arene = server.method_3847(ARENE);

        // Loops over a copy because the FIN branch removes finished duels from the list during the
        // loop.
        for (Duel duel : new ArrayList<>(duels)) {
            class_3222 ja = connecte(duel.ja);
            class_3222 jb = connecte(duel.jb);
            switch (duel.phase) {
                case COMPTE -> {
                    // A fighter who leaves during the countdown loses, and continue moves on to
                    // the next duel.
                    if (ja == null || jb == null) { terminer(server, duel, ja == null ? duel.b : duel.a, "déconnexion"); continue; }
                    // Pendant le décompte, chacun reste sur son plot de départ.
                    class_2338 c = centre(duel.arene);
                    for (class_3222 p : List.of(ja, jb)) {
                        // Each player's target x is their own pad, so ja is held on the west pad
                        // and jb on the east pad.
                        double tx = c.method_10263() + (p == ja ? -9 : 9) + 0.5;
                        // A player more than 0.4 blocks off the pad centre on x or z, or in
                        // another dimension, is put back on the pad.
                        if (arene != null && (p.method_37908() != arene
                                || Math.abs(p.method_23317() - tx) > 0.4 || Math.abs(p.method_23321() - (c.method_10260() + 0.5)) > 0.4))
                            teleporterAuDepart(arene, duel, p, p == ja);
                    }
                    // Whole seconds left, rounded up: with 61 ticks left, 61 / 20.0 = 3.05 gives
                    // 4. At the exact end the value is 0 and no number is shown.
                    int restant = (int) Math.ceil((duel.finPhase - maintenant) / 20.0);
                    // The title and sound fire once per second change rather than on every tick.
                    if (restant != duel.dernierCompte && restant > 0) {
                        duel.dernierCompte = restant;
                        for (class_3222 p : List.of(ja, jb)) {
                            titre(p, class_2561.method_43470(String.valueOf(restant))
                                    .method_27695(class_124.field_1065, class_124.field_1067),
                                    class_2561.method_43470("Prépare-toi...").method_27692(class_124.field_1080), 0, 25, 0);
                            p.method_51469().method_8396(null, p.method_24515(),
                                    class_3417.field_14622.comp_349(),
                                    class_3419.field_15248, 1f, 1f);
                        }
                    }
                    // Compared with the tick at which the countdown ends, so the fight starts on
                    // that tick and gets a new end time from the configured fight length.
                    if (maintenant >= duel.finPhase) {
                        duel.phase = Phase.COMBAT;
                        duel.finPhase = maintenant + 20L * Arsenal.config.dureeDuelSecondes;
                        for (class_3222 p : List.of(ja, jb)) {
                            titre(p, class_2561.method_43470("COMBAT !")
                                    .method_27695(class_124.field_1061, class_124.field_1067),
                                    class_2561.method_43473(), 0, 20, 10);
                            p.method_51469().method_8396(null, p.method_24515(),
                                    class_3417.field_14671,
                                    class_3419.field_15248, 0.6f, 1.5f);
                        }
                    }
                }
                // In Java's arrow switch there is no fall-through, so a duel that moved to COMBAT
                // above is handled here only from the next tick.
                case COMBAT -> {
                    // A disconnected fighter loses, and their opponent wins.
                    if (ja == null || jb == null) { terminer(server, duel, ja == null ? duel.b : duel.a, "déconnexion"); continue; }
                    // Quitter la dimension de l'arène, c'est perdre.
                    if (arene != null && ja.method_37908() != arene) { terminer(server, duel, duel.b, "a quitté l'arène"); continue; }
                    // Checked after ja's own check, so if both have left the arena, jb is the one
                    // who wins.
                    if (arene != null && jb.method_37908() != arene) { terminer(server, duel, duel.a, "a quitté l'arène"); continue; }
                    if (maintenant >= duel.finPhase) {
                        // At timeout, health is compared as a share of each player's maximum, so
                        // players with different maximums are judged on the same scale.
                        float ca = ja.method_6032() / ja.method_6063();
                        float cb = jb.method_6032() / jb.method_6063();
                        // Shares within 0.001 count as a draw: 0.5 against 0.5005 differ by 0.0005
                        // and give a null winner.
                        UUID gagnant = Math.abs(ca - cb) < 0.001f ? null : (ca > cb ? duel.a : duel.b);
                        terminer(server, duel, gagnant, "temps écoulé");
                        continue;
                    }
                    // The bar is refreshed when the server tick is a multiple of 10, that is twice
                    // per second.
                    if (maintenant % 10 == 0) majBarre(server, duel);
                }
                case FIN -> {
                    // After the end delay, connected fighters are sent back, the bar is removed,
                    // and the duel leaves the list, which also frees its arena slot.
                    if (maintenant >= duel.finPhase) {
                        if (ja != null) ramener(ja);
                        if (jb != null) ramener(jb);
                        if (duel.barre != null) duel.barre.method_14094();
                        duels.remove(duel);
                        // ramener has already saved once per returned player; this save also
                        // covers the case where neither is connected.
                        sauvegarder();
                    }
                }
            }
        }
    }

    /**
     * Redraws the bar's text and fill from the duel's current state. A fighter whose stored
     * reference is stale is shown with 0 hearts.
     */
    private static void majBarre(MinecraftServer server, Duel duel) {
        if (duel.barre == null) return;
        class_3222 ja = connecte(duel.ja);
        class_3222 jb = connecte(duel.jb);
        // Outside combat the full configured length is shown. In combat the remaining ticks,
        // floored at 0, are turned into whole seconds: 2500 ticks give 125 s.
        long restantSec = Math.max(0, duel.phase == Phase.COMBAT
                ? duel.finPhase - server.method_3780() : 20L * Arsenal.config.dureeDuelSecondes) / 20L;
        // Seconds are written as m:ss, so 125 s appears as "2:05".
        duel.barre.method_5413(class_2561.method_43470("⚔ ").method_27692(class_124.field_1065)
                .method_10852(class_2561.method_43470(duel.nomA + " ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("♥" + Bonus.format(ja == null ? 0 : Math.ceil(ja.method_6032())))
                        .method_27692(class_124.field_1061))
                .method_10852(class_2561.method_43470("   contre   ").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(duel.nomB + " ").method_27692(class_124.field_1068))
                .method_10852(class_2561.method_43470("♥" + Bonus.format(jb == null ? 0 : Math.ceil(jb.method_6032())))
                        .method_27692(class_124.field_1061))
                .method_10852(class_2561.method_43470("   " + restantSec / 60 + ":"
                        + String.format("%02d", restantSec % 60)).method_27692(class_124.field_1065)));
        // In combat the fill is the share of time left, kept between 0 and 1: 150 s of 300 gives
        // 0.5. In any other phase the bar is full.
        duel.barre.method_5408(duel.phase == Phase.COMBAT
                ? Math.max(0f, Math.min(1f, (float) restantSec / Arsenal.config.dureeDuelSecondes)) : 1f);
    }

    /**
     * Ends a duel at once: it heals, shows titles, updates tallies and announces the result, while
     * the return itself waits for the FIN branch of tick. A null winner means a draw.
     */
    private static void terminer(MinecraftServer server, Duel duel, UUID gagnant, String motif) {
        // Makes repeat calls harmless, for example a death hook firing after a disconnection has
        // already ended the duel.
        if (duel.phase == Phase.FIN) return;
        duel.phase = Phase.FIN;
        duel.gagnant = gagnant;
        // The 60-tick delay leaves the result titles on screen before the FIN branch of tick sends
        // the players back.
        duel.finPhase = server.method_3780() + 60; // 3 s avant le retour
        class_3222 ja = connecte(duel.ja);
        class_3222 jb = connecte(duel.jb);

        // Personne ne meurt : on relève tout le monde tout de suite.
        for (class_3222 p : new class_3222[]{ja, jb}) {
            // A disconnected fighter is skipped here, but their tally is still updated below.
            if (p == null) continue;
            // Au moins 1 PV, sans jamais retirer de vie.
            p.method_6033(Math.max(p.method_6032(), 1f));
            p.method_5646();
            p.method_6012();
            if (gagnant == null) {
                titre(p, class_2561.method_43470("ÉGALITÉ").method_27695(class_124.field_1054, class_124.field_1067),
                        class_2561.method_43470(motif).method_27692(class_124.field_1080), 5, 50, 15);
            } else if (gagnant.equals(p.method_5667())) {
                titre(p, class_2561.method_43470("VICTOIRE !").method_27695(class_124.field_1065, class_124.field_1067),
                        class_2561.method_43470(motif).method_27692(class_124.field_1080), 5, 50, 15);
                p.method_51469().method_8396(null, p.method_24515(),
                        class_3417.field_15195, class_3419.field_15248, 1f, 1f);
            } else {
                titre(p, class_2561.method_43470("DÉFAITE").method_27695(class_124.field_1061, class_124.field_1067),
                        class_2561.method_43470(motif).method_27692(class_124.field_1080), 5, 50, 15);
            }
        }

        // Both entries are created if missing and get their current names written in.
        Stats sa = stats(duel.a, duel.nomA), sb = stats(duel.b, duel.nomB);
        class_5250 annonce;
        if (gagnant == null) {
            sa.nuls++; sb.nuls++;
            annonce = class_2561.method_43470("⚔ Duel " + duel.nomA + " contre " + duel.nomB
                    + " : égalité (" + motif + ").").method_27692(class_124.field_1054);
        } else {
            // The winner is matched against side a by UUID, so any non-null winner that is not a
            // counts as a win for b.
            boolean gagneA = gagnant.equals(duel.a);
            (gagneA ? sa : sb).victoires++;
            (gagneA ? sb : sa).defaites++;
            String nomVainqueur = gagneA ? duel.nomA : duel.nomB, nomPerdant = gagneA ? duel.nomB : duel.nomA;
            class_3222 vainqueur = gagneA ? ja : jb;
            // The winner's remaining hearts are mentioned only while their reference is connected.
            String restants = vainqueur == null ? ""
                    : " avec ♥" + Bonus.format(Math.ceil(vainqueur.method_6032())) + " restants";
            annonce = class_2561.method_43470("⚔ ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(nomVainqueur).method_27695(class_124.field_1068, class_124.field_1067))
                    .method_10852(class_2561.method_43470(" a battu " + nomPerdant + " en duel" + restants + " (" + motif + ") !")
                            .method_27692(class_124.field_1065));
        }
        // The result is broadcast to every player on the server, not just the two fighters.
        server.method_3760().method_43514(annonce, false);
        if (duel.barre != null) duel.barre.method_14094();
        // Saved here so tallies survive a crash during the end delay, before the duel is removed.
        sauvegarder();
    }

    /**
     * Looks up or creates the player's Stats and updates its name. It is only called from
     * terminer, so stats change only when a duel ends.
     */
    private static Stats stats(UUID id, String nom) {
        Stats s = stats.computeIfAbsent(id, k -> new Stats());
        s.nom = nom;
        return s;
    }

    /** Remettre un joueur là où il était, à l'état où il l'a quitté. */
    static void ramener(class_3222 p) {
        // Removed up front, so a failure later in this method does not make the same return point
        // apply twice.
        Retour r = retours.remove(p.method_5667());
        MinecraftServer server = p.method_5682();
        if (r == null) {
            // Filet de sécurité : un joueur resté dans l'arène sans retour
            // mémorisé va au spawn du monde.
            if (dansArene(p)) {
                class_3218 monde = server.method_30002();
                class_2338 spawn = monde.method_43126();
                p.method_14251(monde, spawn.method_10263() + .5, spawn.method_10264(), spawn.method_10260() + .5, p.method_36454(), p.method_36455());
            }
            return;
        }
        class_3218 monde = null;
        // Finds the recorded dimension by comparing identifier strings. If it is no longer loaded,
        // the world from method_30002 is used instead.
        for (class_3218 l : server.method_3738())
            if (l.method_27983().method_29177().toString().equals(r.dim)) monde = l;
        // A return point inside the arena itself is redirected to the same world, so nobody is
        // sent back into an arena.
        if (monde == null || monde.method_27983().equals(ARENE)) monde = server.method_30002();
        p.method_14251(monde, r.x, r.y, r.z, r.yaw, r.pitch);
        p.method_18800(0, 0, 0);
        p.field_6017 = 0.0F;
        p.method_5646();
        p.method_6012();
        // Each stored effect is parsed from text and applied again. A string that cannot be parsed
        // is skipped instead of stopping the rest.
        for (String eff : r.effets) {
            try {
                class_1293 effet = class_1293.method_5583(class_2522.method_10718(eff));
                if (effet != null) p.method_6092(effet);
            } catch (Exception ignore) {
                // Effet illisible : ignoré.
            }
        }
        // Restored health is kept between 1 and the current maximum: a saved 30 with a maximum of
        // 20 gives 20, and a saved 0 gives 1.
        p.method_6033(Math.max(1f, Math.min(p.method_6063(), r.sante)));
        p.method_7344().method_7580(r.faim);
        p.method_7344().method_7581(r.saturation);
        // An unknown or missing mode name falls back to field_9215, the same mode preparer sets.
        class_1934 mode = class_1934.method_8378(r.mode, class_1934.field_9215);
        if (p.field_13974.method_14257() != mode) p.method_7336(mode);
        // Saved so that the removed return point is not restored again after a restart.
        sauvegarder();
    }

    /**
     * Sends three packets over the player's connection: timings in ticks first, then the subtitle,
     * and the title last.
     */
    private static void titre(class_3222 p, class_2561 titre, class_2561 soustitre, int apparition, int duree, int disparition) {
        p.field_13987.method_14364(new class_5905(apparition, duree, disparition));
        p.field_13987.method_14364(new class_5903(soustitre));
        p.field_13987.method_14364(new class_5904(titre));
    }

    // --------------------------------------------------------------------- //
    //  Dégâts, mort, connexions
    // --------------------------------------------------------------------- //

    /** Faut-il autoriser ces dégâts ? (false = annulés)
     *
     *  <p>Hors duel, tout passe. En duel, rien hors de la phase de combat, et
     *  aucun autre joueur que l'adversaire ne peut frapper. */
    public static boolean autoriserDegats(class_1309 cible, class_1282 source) {
        // Only players are protected, and only while they are listed in a duel.
        if (!(cible instanceof class_3222 c)) return true;
        Duel d = duelDe(c.method_5667());
        if (d == null) return true;
        // Compte à rebours et fin : aucun dégât.
        if (d.phase != Phase.COMBAT) return false;
        // Damage whose source entity is not a player, such as the world or a mob, is let through
        // during combat, as is damage from the target themselves.
        if (source.method_5529() instanceof class_1657 attaquant
                && attaquant != c && !adversaires(c, attaquant)) return false;
        return true;
    }

    /** Faut-il laisser mourir ce joueur ? En duel, non : il est soigné et son
     *  adversaire gagne. */
    public static boolean autoriserMort(class_1309 cible, class_1282 source, float quantite) {
        // Returns false so the death is cancelled; the loser is healed to full health at once
        // instead.
        if (!(cible instanceof class_3222 c)) return true;
        Duel d = duelDe(c.method_5667());
        if (d == null) return true;
        // Healing comes before the FIN check, so a fatal hit during the end delay also leaves the
        // player at full health.
        c.method_6033(c.method_6063());
        if (d.phase == Phase.FIN) return false; // duel déjà terminé
        // The dying player's opponent wins with "K.O.". If the duel is still in its countdown,
        // this also ends it, although damage is already blocked then.
        terminer(c.method_5682(), d, d.a.equals(c.method_5667()) ? d.b : d.a, "K.O.");
        return false;
    }

    /** Un joueur se connecte : où était-il, déjà ? */
    public static void connexion(class_3222 p) {
        // A player still listed in a duel is kept by the duel under this new reference, so the end
        // of the duel brings them back. Otherwise a stored return point, or simply being in the
        // arena, sends them back.
        Duel d = duelDe(p.method_5667());
        // The duel keeps the new reference, so connecte accepts it again and the FIN branch can
        // send the player back. No return is done here.
        if (d != null) { if (d.a.equals(p.method_5667())) d.ja = p; else d.jb = p; return; }
        // A player with a saved return point, for example after a shutdown, is returned on login,
        // and so is one found in the arena with no return point.
        if (retours.containsKey(p.method_5667()) || dansArene(p)) ramener(p);
    }

    public static void deconnexion(class_3222 p) {
        // Challenges sent or received by the leaving player are dropped.
        invitations.removeIf(i -> i.de().equals(p.method_5667()) || i.a().equals(p.method_5667()));
        Duel d = duelDe(p.method_5667());
        // The opponent wins. A duel already in FIN is left for tick to finish.
        if (d != null && d.phase != Phase.FIN)
            terminer(p.method_5682(), d, d.a.equals(p.method_5667()) ? d.b : d.a, "déconnexion");
    }

    /**
     * Sends connected fighters back, removes bars and clears every duel without recording a
     * result. Return points of fighters who were not connected stay saved for their next login.
     */
    public static void arret(MinecraftServer server) {
        // Ramène les combattants encore connectés avant l'arrêt.
        for (Duel d : new ArrayList<>(duels)) {
            for (class_3222 p : new class_3222[]{connecte(d.ja), connecte(d.jb)})
                if (p != null) ramener(p);
            if (d.barre != null) d.barre.method_14094();
        }
        duels.clear();
        sauvegarder();
    }

    // --------------------------------------------------------------------- //
    //  Classement
    // --------------------------------------------------------------------- //

    public static List<class_2561> statsTexte(UUID joueur, String nom) {
        // Reads the tally without creating one, so looking up a player who has never dueled does
        // not add them to the leaderboard.
        Stats s = stats.get(joueur);
        List<class_2561> l = new ArrayList<>();
        l.add(class_2561.method_43470("⚔ Duels de " + nom).method_27695(class_124.field_1065, class_124.field_1067));
        if (s == null) l.add(class_2561.method_43470("Aucun duel pour l'instant.").method_27692(class_124.field_1080));
        else l.add(class_2561.method_43470("Victoires " + s.victoires + "  ·  Défaites " + s.defaites
                + "  ·  Égalités " + s.nuls).method_27692(class_124.field_1054));
        return l;
    }

    public static List<class_2561> classement() {
        List<Map.Entry<UUID, Stats>> liste = new ArrayList<>(stats.entrySet());
        // Sorts by more wins first and then by fewer defeats: 5 wins with 2 defeats comes before 5
        // wins with 3, and both come before 4 wins. Draws are not compared.
        liste.sort((x, y) -> y.getValue().victoires != x.getValue().victoires
                ? y.getValue().victoires - x.getValue().victoires
                : x.getValue().defaites - y.getValue().defaites);
        List<class_2561> l = new ArrayList<>();
        l.add(class_2561.method_43470("━━ Classement des duels ━━").method_27695(class_124.field_1065, class_124.field_1067));
        if (liste.isEmpty()) l.add(class_2561.method_43470("Aucun duel pour l'instant. Lance-en un avec /duel <joueur> !").method_27692(class_124.field_1080));
        int rang = 1;
        for (Map.Entry<UUID, Stats> e : liste) {
            // Only the first ten entries are listed.
            if (rang > 10) break;
            Stats s = e.getValue();
            // First place is shown in a different colour from the other ranks.
            l.add(class_2561.method_43470(rang + ". ").method_27692(rang == 1 ? class_124.field_1065 : class_124.field_1080)
                    .method_10852(class_2561.method_43470(s.nom).method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470("  " + s.victoires + " V · " + s.defaites + " D · " + s.nuls + " N").method_27692(class_124.field_1054)));
            rang++;
        }
        return l;
    }

    // --------------------------------------------------------------------- //
    //  Construction
    // --------------------------------------------------------------------- //

    static void construire(class_3218 arene, int slot) {
        class_2338 c = centre(slot);
        final int drapeaux = 18; // clients notifiés, sans mise à jour des voisins
        class_2680 mur = class_2246.field_10056.method_9564();
        class_2680 barriere = class_2246.field_10499.method_9564();
        for (int x = -R; x <= R; x++) {
            for (int z = -R; z <= R; z++) {
                // ring is the larger of |x| and |z|, so every point on the same square around the
                // centre shares a ring; d2 is the squared distance from the centre.
                int ring = Math.max(Math.abs(x), Math.abs(z));
                int d2 = x * x + z * z;
                class_2680 sol;
                // Outer ring 12 gets the wall block and ring 11 a border. Inside, d2 <= 2 covers
                // the centre 3 by 3, d2 <= 13 a disc out to about 3.6 blocks, and the rest
                // alternates between two blocks on the parity of x + z.
                if (ring == R) sol = mur;
                else if (ring == R - 1) sol = class_2246.field_10552.method_9564();
                else if (d2 <= 2) sol = class_2246.field_10552.method_9564(); // le cercle central
                else if (d2 <= 13) sol = class_2246.field_23874.method_9564();
                else sol = ((x + z) & 1) == 0 ? class_2246.field_10093.method_9564()
                        : class_2246.field_10360.method_9564();
                // On ring 11 this marks the four diagonal and the four axis crossings, eight
                // blocks in total.
                if (ring == R - 1 && (Math.abs(x) == Math.abs(z) || x == 0 || z == 0))
                    sol = class_2246.field_10174.method_9564(); // les huit axes
                // Plots de départ des deux joueurs.
                if (z == 0 && Math.abs(x) == 9)
                    sol = (x < 0 ? class_2246.field_10058 : class_2246.field_10011).method_9564();
                // The floor is one block below centre height, with a barrier layer under it at two
                // below.
                arene.method_8652(c.method_10069(x, -1, z), sol, drapeaux);
                arene.method_8652(c.method_10069(x, -2, z), barriere, drapeaux);
                // Mur de 3 blocs, créneaux, puis barrière jusqu'au plafond.
                if (ring == R) {
                    for (int y = 0; y < 3; y++) arene.method_8652(c.method_10069(x, y, z), mur, drapeaux);
                    // At height 3 the wall block and a barrier alternate on the parity of x + z,
                    // then barriers continue up to height 11.
                    arene.method_8652(c.method_10069(x, 3, z), ((x + z) & 1) == 0 ? mur : barriere, drapeaux);
                    for (int y = 4; y <= 11; y++) arene.method_8652(c.method_10069(x, y, z), barriere, drapeaux);
                }
                // Plafond.
                arene.method_8652(c.method_10069(x, 12, z), barriere, drapeaux);
            }
        }
        // Quatre piliers aux coins intérieurs.
        for (int ax : new int[]{-5, 5}) for (int az : new int[]{-5, 5}) {
            for (int y = 0; y < 3; y++) arene.method_8652(c.method_10069(ax, y, az), mur, drapeaux);
            arene.method_8652(c.method_10069(ax, 3, az), class_2246.field_16541.method_9564(), drapeaux);
        }
    }
}
