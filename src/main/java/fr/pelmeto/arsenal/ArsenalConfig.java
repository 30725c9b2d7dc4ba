/*
 * Holds the mod's tunable settings as public fields with defaults, loaded from and rewritten to
 * arsenal.json in the loader's config directory. charger starts from a default instance, overlays
 * the values found in the existing file through lire, then writes the full set back through ecrire
 * so the file always lists every option. lire reads four nested sections through small helpers
 * that fall back to the field's current value when a key is missing or unreadable, and clamps many
 * values into ranges. Any exception during loading is logged, and the instance keeps whatever
 * values it had already read: the defaults when the parse itself fails.
 */
package fr.pelmeto.arsenal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Réglages du mod, lus depuis et réécrits dans {@code arsenal.json}.
 */
public final class ArsenalConfig {

    /**
     * Written under the version key by ecrire; lire does not read it back.
     */
    public static final int VERSION = 1;

    /**
     * Pretty printing keeps the file hand-editable, and turning off HTML escaping keeps the
     * apostrophes and equals signs in the help strings literal instead of writing them as unicode
     * escapes.
     */
    private static final Gson GSON =
            new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    // Double maniement.
    public boolean doubleManiement = true;
    /**
     * Clamped to 0..10 on load; the help text notes that 20 ticks make one second.
     */
    public int invincibiliteDoubleManiementTicks = 4;

    // Armes.
    public int niveauMax = 30;
    /**
     * Per the help text written to the file, the XP from level N to N+1 is xpBase + xpParNiveau ×
     * N; with the defaults, level 3 to 4 costs 30 + 20 × 3 = 90.
     */
    public int xpBase = 30;
    public int xpParNiveau = 20;
    /**
     * Combat.modifierDegats multiplies damage by 1 + level × this / 100, so a level 10 weapon at
     * 1.0 deals ×1.10.
     */
    public double degatsParNiveauPourcent = 1.0D;
    public int bonusTousLes = 5;
    public int choixProposes = 3;
    /**
     * Combat.apresMort grants max(1, target's method_6063 × this) XP, e.g. 20 × 0.5 = 10, then
     * multiplies by multiplicateurXpBoss for a boss.
     */
    public double xpParPointDeVie = 0.5D;
    public double multiplicateurXpBoss = 3.0D;

    // Légendaires.
    public double chanceCoffrePourcent = 1.5D;
    /**
     * Percent chances, stored exactly as read with no clamping.
     */
    public double chanceDragonPourcent = 100.0D;
    public double chanceWitherPourcent = 50.0D;
    public double chanceWardenPourcent = 50.0D;
    public double chanceGardienAncienPourcent = 33.0D;
    public double chanceBossDeModsPourcent = 25.0D;

    // Duels.
    public int dureeDuelSecondes = 180;
    public int compteAReboursSecondes = 5;
    public int invitationSecondes = 60;

    /**
     * Resolved afresh on every call against the loader's config directory.
     */
    public static Path chemin() {
        return FabricLoader.getInstance().getConfigDir().resolve("arsenal.json");
    }

    /** Charge le fichier existant, puis le réécrit complet : les nouvelles options y figurent aussitôt. */
    public static ArsenalConfig charger() {
        // Starting from defaults means any key absent from the file keeps its default value.
        ArsenalConfig config = new ArsenalConfig();
        Path fichier = chemin();
        try {
            // With no file yet, reading is skipped and the write below creates it from defaults.
            if (Files.exists(fichier)) {
                try (Reader reader = Files.newBufferedReader(fichier, StandardCharsets.UTF_8)) {
                    config.lire(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
            // Rewriting after the read stores clamped values, adds options the file lacked and
            // drops keys lire does not know.
            config.ecrire(fichier);
        } catch (Exception e) {
            // Both parse errors and write errors land here; the game continues with the values
            // held so far.
            Arsenal.LOGGER.error("[Arsenal] Impossible de lire {} — réglages par défaut. Erreur : {}",
                    fichier, e.toString());
        }
        return config;
    }

    /**
     * Each section comes through objet, so a missing or non-object section yields an empty object
     * and every field in it keeps its current value.
     */
    private void lire(JsonObject racine) {
        JsonObject dm = objet(racine, "double_maniement");
        doubleManiement = bool(dm, "actif", doubleManiement);
        // Clamped into 0..10, so 25 becomes 10 and -3 becomes 0.
        invincibiliteDoubleManiementTicks = Math.max(0,
                Math.min(10, entier(dm, "invincibilite_ticks", invincibiliteDoubleManiementTicks)));

        JsonObject armes = objet(racine, "armes");
        // These floors keep the maximum level, the base XP and the bonus interval at least 1, and
        // the per-level values non-negative.
        niveauMax = Math.max(1, entier(armes, "niveau_max", niveauMax));
        xpBase = Math.max(1, entier(armes, "xp_base", xpBase));
        xpParNiveau = Math.max(0, entier(armes, "xp_par_niveau", xpParNiveau));
        degatsParNiveauPourcent =
                Math.max(0D, decimal(armes, "degats_par_niveau_pourcent", degatsParNiveauPourcent));
        bonusTousLes = Math.max(1, entier(armes, "bonus_tous_les", bonusTousLes));
        // Clamped into 1..6, so 8 becomes 6.
        choixProposes = Math.max(1, Math.min(6, entier(armes, "choix_proposes", choixProposes)));
        xpParPointDeVie =
                Math.max(0D, decimal(armes, "xp_par_point_de_vie_du_monstre", xpParPointDeVie));
        // Floored at 1 so a boss never yields less XP than an ordinary monster of the same health.
        multiplicateurXpBoss =
                Math.max(1D, decimal(armes, "multiplicateur_xp_boss", multiplicateurXpBoss));

        JsonObject lege = objet(racine, "legendaires");
        // Unlike the other sections, these chances are not clamped; negative values or values
        // above 100 are kept.
        chanceCoffrePourcent =
                decimal(lege, "chance_coffre_de_structure_pourcent", chanceCoffrePourcent);
        chanceDragonPourcent = decimal(lege, "chance_ender_dragon_pourcent", chanceDragonPourcent);
        chanceWitherPourcent = decimal(lege, "chance_wither_pourcent", chanceWitherPourcent);
        chanceWardenPourcent = decimal(lege, "chance_warden_pourcent", chanceWardenPourcent);
        chanceGardienAncienPourcent =
                decimal(lege, "chance_gardien_ancien_pourcent", chanceGardienAncienPourcent);
        chanceBossDeModsPourcent =
                decimal(lege, "chance_boss_de_mods_pourcent", chanceBossDeModsPourcent);

        JsonObject duels = objet(racine, "duels");
        // Duels last at least 30 seconds, the countdown stays within 0..10 and invitations last at
        // least 10 seconds.
        dureeDuelSecondes = Math.max(30, entier(duels, "duree_max_secondes", dureeDuelSecondes));
        compteAReboursSecondes =
                Math.max(0, Math.min(10, entier(duels, "compte_a_rebours_secondes", compteAReboursSecondes)));
        invitationSecondes =
                Math.max(10, entier(duels, "invitation_valable_secondes", invitationSecondes));
    }

    /**
     * Builds the tree in a fixed section order; the _aide keys are read by no helper, so they only
     * document the file and are regenerated on each write.
     */
    private void ecrire(Path fichier) throws Exception {
        JsonObject racine = new JsonObject();
        racine.addProperty("version", VERSION);
        racine.addProperty("_aide",
                "Apres modification : /arsenal admin recharger (ou relancer le jeu).");

        JsonObject dm = new JsonObject();
        dm.addProperty("actif", doubleManiement);
        dm.addProperty("invincibilite_ticks", invincibiliteDoubleManiementTicks);
        dm.addProperty("_aide", "Avec une arme dans chaque main : on frappe en alternance, sans temps de recharge. "
                + "invincibilite_ticks = delai mini (en ticks, 20 = 1 s) pour qu'un monstre reprenne des degats complets (vanilla : 10).");
        racine.add("double_maniement", dm);

        JsonObject armes = new JsonObject();
        armes.addProperty("_aide", "XP pour passer du niveau N a N+1 = xp_base + xp_par_niveau x N. "
                + "XP d'un monstre tue = ses points de vie max x xp_par_point_de_vie_du_monstre "
                + "(x multiplicateur_xp_boss pour un boss). Un bonus a choisir tous les bonus_tous_les niveaux.");
        armes.addProperty("niveau_max", niveauMax);
        armes.addProperty("xp_base", xpBase);
        armes.addProperty("xp_par_niveau", xpParNiveau);
        armes.addProperty("degats_par_niveau_pourcent", degatsParNiveauPourcent);
        armes.addProperty("bonus_tous_les", bonusTousLes);
        armes.addProperty("choix_proposes", choixProposes);
        armes.addProperty("xp_par_point_de_vie_du_monstre", xpParPointDeVie);
        armes.addProperty("multiplicateur_xp_boss", multiplicateurXpBoss);
        racine.add("armes", armes);

        JsonObject lege = new JsonObject();
        lege.addProperty("chance_coffre_de_structure_pourcent", chanceCoffrePourcent);
        lege.addProperty("chance_ender_dragon_pourcent", chanceDragonPourcent);
        lege.addProperty("chance_wither_pourcent", chanceWitherPourcent);
        lege.addProperty("chance_warden_pourcent", chanceWardenPourcent);
        lege.addProperty("chance_gardien_ancien_pourcent", chanceGardienAncienPourcent);
        lege.addProperty("chance_boss_de_mods_pourcent", chanceBossDeModsPourcent);
        racine.add("legendaires", lege);

        JsonObject duels = new JsonObject();
        duels.addProperty("duree_max_secondes", dureeDuelSecondes);
        duels.addProperty("compte_a_rebours_secondes", compteAReboursSecondes);
        duels.addProperty("invitation_valable_secondes", invitationSecondes);
        racine.add("duels", duels);

        // newBufferedWriter with no options truncates an existing file, so the whole content is
        // replaced.
        Files.createDirectories(fichier.getParent());
        try (Writer writer = Files.newBufferedWriter(fichier, StandardCharsets.UTF_8)) {
            GSON.toJson(racine, writer);
        }
    }

    /**
     * Returns a fresh empty object when racine is null or the key is missing or not an object,
     * e.g. "armes": 5 gives defaults for every weapon setting.
     */
    private static JsonObject objet(JsonObject racine, String cle) {
        return racine != null && racine.has(cle) && racine.get(cle).isJsonObject()
                ? racine.getAsJsonObject(cle) : new JsonObject();
    }

    private static int entier(JsonObject o, String cle, int defaut) {
        try {
            // A value getAsInt cannot convert, such as an array or non-numeric text, throws and
            // yields the default.
            return o.has(cle) ? o.get(cle).getAsInt() : defaut;
        } catch (Exception e) {
            return defaut;
        }
    }

    private static double decimal(JsonObject o, String cle, double defaut) {
        try {
            // Same fallback rule as entier, for decimals.
            return o.has(cle) ? o.get(cle).getAsDouble() : defaut;
        } catch (Exception e) {
            return defaut;
        }
    }

    private static boolean bool(JsonObject o, String cle, boolean defaut) {
        try {
            // Same fallback rule as entier, for booleans.
            return o.has(cle) ? o.get(cle).getAsBoolean() : defaut;
        } catch (Exception e) {
            return defaut;
        }
    }
}
