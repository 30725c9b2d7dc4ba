/*
 * Starts the game on an empty temporary world while capturing standard error. It checks the mod's
 * startup log line, the shape of the config file it writes, and the /arsenal help text.
 */
package fr.pelmeto.arsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Console;

/** Job 1: the loader starts the mod through both entrypoints. */
class DemarrageTest {
    @TempDir
    Path monde;

    @Test
    void leModDemarreEtEcritSesReglages() throws Exception {
        ByteArrayOutputStream journal = new ByteArrayOutputStream();
        // The old System.err is put back in finally, so a failed start does not leave later output
        // captured.
        PrintStream err = System.err;
        System.setErr(new PrintStream(journal, true, "UTF-8"));
        Console jeu;
        try {
            jeu = new Console(monde);
        } finally {
            System.setErr(err);
        }
        // The log must report dual wielding as on and 6 legendary weapons.
        assertTrue(journal.toString("UTF-8").contains("[Arsenal] Mod chargé : double maniement actif, 6 armes légendaires."));

        JsonObject reglages = JsonParser.parseString(Files.readString(monde.resolve("config/arsenal.json"))).getAsJsonObject();
        // Key sets are compared exactly, so an extra or missing key fails. The armes, legendaires
        // and duels sections are checked by entry count only.
        assertEquals(Set.of("version", "_aide", "double_maniement", "armes", "legendaires", "duels"), reglages.keySet());
        assertEquals(Set.of("actif", "invincibilite_ticks", "_aide"), reglages.getAsJsonObject("double_maniement").keySet());
        assertEquals(9, reglages.getAsJsonObject("armes").size());
        assertEquals(6, reglages.getAsJsonObject("legendaires").size());
        assertEquals(3, reglages.getAsJsonObject("duels").size());

        jeu.executer("join Alice");
        // The help goes only to the player who asked, hence the "[Alice]" prefix.
        String aide = jeu.executer("Alice /arsenal");
        assertTrue(aide.contains("[Alice] Prends une arme en main"));
        assertTrue(aide.contains("tous les 5 niveaux tu choisis un bonus"));
    }
}
