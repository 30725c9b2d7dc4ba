/*
 * Checks how config/arsenal.json is read, clamped, rewritten and reloaded, in a world of its own
 * rather than Partie's. demarrer writes a file with out-of-range, wrongly typed and unknown keys
 * before the Console starts. The tests run in @Order: each one rewrites the file and relies on the
 * settings the previous one left.
 */
package fr.pelmeto.arsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Job 2: arsenal.json read and clamped at start and on /arsenal admin recharger. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ReglagesTest {
    @TempDir
    static Path monde;
    static Console jeu;

    @BeforeAll
    static void demarrer() throws Exception {
        Files.createDirectories(monde.resolve("config"));
        Files.writeString(monde.resolve("config/arsenal.json"), "{\"armes\": {\"choix_proposes\": 9, \"xp_base\": 0,"
                + " \"niveau_max\": \"beaucoup\"}, \"double_maniement\": {\"invincibilite_ticks\": 15}, \"inconnue\": 1,"
                + " \"duels\": {\"duree_max_secondes\": 5, \"compte_a_rebours_secondes\": -3}}");
        // The file must exist before the Console is built, so the first load reads the edited
        // values.
        jeu = new Console(monde);
        jeu.executer("join Alice");
        jeu.executer("join Bob");
        jeu.executer("op Alice");
    }

    private static JsonObject fichier() throws Exception {
        return JsonParser.parseString(Files.readString(monde.resolve("config/arsenal.json"))).getAsJsonObject();
    }

    @Test
    @Order(1)
    void lesValeursSontBorneesEtLesClesInconnuesOubliees() throws Exception {
        // 9 becomes 6, 0 becomes 1, the string "beaucoup" falls back to 30, 15 becomes 10, 5
        // becomes 30 and −3 becomes 0.
        assertEquals(6, Arsenal.config.choixProposes);
        assertEquals(1, Arsenal.config.xpBase);
        assertEquals(30, Arsenal.config.niveauMax);
        assertEquals(10, Arsenal.config.invincibiliteDoubleManiementTicks);
        assertEquals(30, Arsenal.config.dureeDuelSecondes);
        assertEquals(0, Arsenal.config.compteAReboursSecondes);
        // The file on disk is rewritten with the clamped values, and the unknown key is removed.
        JsonObject f = fichier();
        assertFalse(f.has("inconnue"));
        assertEquals(6, f.getAsJsonObject("armes").get("choix_proposes").getAsInt());
    }

    @Test
    @Order(2)
    void rechargerRenvoieLesReglagesAuClientModde() throws Exception {
        Files.writeString(monde.resolve("config/arsenal.json"), "{\"armes\": {\"xp_base\": 50, \"bonus_tous_les\": 4}}");
        // Sets xpBase to 1 in memory so a refused reload is visible.
        Arsenal.config.xpBase = 1;
        // Bob is not an operator: he gets a reply line, but xpBase stays 1.
        assertTrue(jeu.executer("Bob /arsenal admin recharger").contains("[Bob]"));
        assertEquals(1, Arsenal.config.xpBase);
        String sortie = jeu.executer("Alice /arsenal admin recharger");
        assertTrue(sortie.contains("[Alice] [Arsenal] Réglages rechargés."));
        assertEquals(50, Arsenal.config.xpBase);
        assertEquals(4, Arsenal.config.bonusTousLes);
        assertEquals(50, fichier().getAsJsonObject("armes").get("xp_base").getAsInt());
    }

    @Test
    @Order(3)
    void unFichierQuiNestPasUnObjetGardeLesDefauts() throws Exception {
        Files.writeString(monde.resolve("config/arsenal.json"), "[1, 2]");
        // System.err is redirected while the broken file loads and restored in finally, even if
        // the command throws.
        ByteArrayOutputStream journal = new ByteArrayOutputStream();
        PrintStream err = System.err;
        System.setErr(new PrintStream(journal, true, "UTF-8"));
        try {
            jeu.executer("Alice /arsenal admin recharger");
        } finally {
            System.setErr(err);
        }
        // After the array file, xpBase is back to 30, not the 50 left by test 2, and the file
        // keeps its invalid text unchanged.
        assertEquals(30, Arsenal.config.xpBase);
        assertEquals("[1, 2]", Files.readString(monde.resolve("config/arsenal.json")));
    }
}
