/*
 * Plays full duels with typed commands and ticks. A duel goes through the challenge, the
 * acceptance, a countdown in the arena dimension, and a fight. It ends by K.O., time limit,
 * leaving the arena, disconnection or surrender, followed by a return that restores position,
 * health, hunger, effects, view and game mode. The tests run in order because they share players,
 * arena slots and the stats. Most finish their duels by giving up and running 60 ticks. The last
 * one stops the server and starts a new one on the same world to check what is read back.
 */
package fr.pelmeto.arsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1934;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

/** Job 9: duels in the arena dimension, from the invitation to the return, and the stats kept across restarts. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class DuelsTest extends Partie {

    @BeforeAll
    static void demarrer() {
        // Eleven players, so the leaderboard can be shown cut to ten entries.
        for (String nom : "Alice Bob Carol Dave Eve Fred Gus Hal Ian Jo Kim".split(" ")) jeu.executer("join " + nom);
    }

    /** Runs the lines and returns all they printed. */
    private static String x(String... lignes) {
        // Output of every line, concatenated in the order run.
        StringBuilder sortie = new StringBuilder();
        for (String l : lignes) sortie.append(jeu.executer(l));
        return sortie.toString();
    }

    private static class_3222 j(String nom) {
        return jeu.joueur(nom);
    }

    /** {@code de} challenges {@code a}, who accepts; the countdown runs out. */
    private static String duel(String de, String a) {
        // The 100 ticks cover the countdown from 5 to "COMBAT !", so the duel is in its fight
        // phase afterwards.
        return x(de + " /duel " + a, a + " /duel accepter", "tick 100");
    }

    /** {@code perdant} challenges {@code gagnant} and gives up; the 3 s before the return run out. */
    private static void gagne(String gagnant, String perdant) {
        // Giving up ends the duel at once, and the 60 ticks cover the delay before both players
        // return.
        x(perdant + " /duel " + gagnant, gagnant + " /duel accepter", perdant + " /duel abandonner", "tick 60");
    }

    private static List<String> textes(List<class_2561> lignes) {
        return lignes.stream().map(class_2561::getString).toList();
    }

    @Test
    @Order(1)
    void leDuelVaDuDefiAuRetourEtLAreneEstProtegee() {
        // With pvp off, the test shows that duel hits still count. Alice's spot, health 15 and
        // hunger 12 are set so her return can be checked. Bob is in creative so the arena's game
        // mode can be seen.
        x("pvp off", "tp Alice 10 64 10", "set Alice health 15", "set Bob gamemode creative", "give Alice minecraft:diamond_sword 1 mainhand");
        j("Alice").method_7344().method_7580(12);
        assertTrue(x("Bob /duel Alice").contains("[Alice] ⚔ Bob te défie en duel !  [Accepter] {click: /duel accepter Bob}"
                + " [Refuser] {click: /duel refuser Bob}"));
        // Accepting starts a boss bar with both names, their health and a 3:00 limit.
        assertTrue(x("Alice /duel accepter").contains("[Alice|bossbar] ⚔ Bob ♥20   contre   Alice ♥20   3:00 (100 %)"));
        // Bob is moved into the arena dimension and put into the expected game mode.
        assertEquals(Duels.ARENE, j("Bob").method_37908().method_27983());
        assertEquals(class_1934.field_9215, j("Bob").field_13974.method_14257());
        String compte = x("tick 100");
        assertTrue(compte.contains("[Bob|title] 5") && compte.contains("[Alice|title] 1") && compte.contains("[Alice|title] COMBAT !"));

        // Carol is not in the duel, so her hit leaves Bob at 20.
        x("attack Carol Bob");
        assertEquals(20, j("Bob").method_6032());
        x("attack Alice Bob");
        assertTrue(j("Bob").method_6032() < 20);
        // The 20 ticks end Bob's hurt time so Alice's hit lands. A hit that should kill him at 2
        // health instead ends the duel with no death, and Bob is healed to 20.
        String ko = x("set Bob health 2", "tick 20", "attack Alice Bob");
        assertTrue(ko.contains("[Alice|title] VICTOIRE !") && ko.contains("[Bob|title] DÉFAITE"));
        // The result is broadcast, so Carol sees it too.
        assertTrue(ko.contains("[Carol] ⚔ Alice a battu Bob en duel avec ♥20 restants (K.O.) !"));
        assertFalse(ko.contains("died"));
        assertEquals(20, j("Bob").method_6032());
        // Both fighters stay in the arena for 59 ticks and leave on the 60th tick after the end.
        x("tick 59");
        assertTrue(Duels.dansArene(j("Alice")));
        x("tick");
        class_3222 alice = j("Alice");
        assertFalse(Duels.dansArene(alice));
        // Alice gets back her saved coordinates, health 15 and hunger 12, and Bob gets back his
        // game mode.
        assertEquals(List.of(10.0, 64.0, 10.0, 15f, 12), List.of(alice.method_23317(), alice.method_23318(), alice.method_23321(),
                alice.method_6032(), alice.method_7344().method_7586()));
        assertEquals(class_1934.field_9220, j("Bob").field_13974.method_14257());
        // The leaderboard counts one win for Alice and one loss for Bob.
        assertTrue(x("Carol /duel top").contains("[Carol] 1. Alice  1 V · 0 D · 0 N\n[Carol] 2. Bob  0 V · 1 D · 0 N"));
        assertTrue(x("Carol /duel stats Bob").contains("[Carol] Victoires 0  ·  Défaites 1  ·  Égalités 0"));

        x("tp Carol 3 64 3 arsenal:arene", "give Carol minecraft:ender_pearl 1 mainhand");
        // In the arena, a survival player is refused breaking, using a block and using an item; a
        // creative player may break.
        assertEquals("(break) refused 3 63 3\n(useblock) FAIL\n(use) FAIL\n", x("break Carol", "useblock Carol", "use Carol"));
        x("set Carol gamemode creative");
        assertEquals("(break) broken 3 63 3\n", x("break Carol"));
        // Puts Carol back in the overworld and turns pvp on again for the next tests.
        x("set Carol gamemode survival", "tp Carol 0 64 0 minecraft:overworld", "pvp on");
    }

    @Test
    @Order(2)
    void lesInvitationsExpirentEtUnNouveauDefiRelanceLeDelai() {
        String refus = x("Bob /duel Carol", "Carol /duel refuser");
        // A refusal is reported to both players.
        assertTrue(refus.contains("[Bob] Carol a refusé ton duel.") && refus.contains("[Carol] Duel refusé."));
        // An invitation expires: after 1201 ticks nothing is pending.
        assertTrue(x("Bob /duel Carol", "tick 1201", "Carol /duel accepter").contains("[Carol] Aucun défi en attente."));
        // A new challenge after 600 ticks restarts the delay. Acceptance 1200 ticks after it, 1800
        // after the first, still works.
        x("Bob /duel Carol", "tick 600", "Bob /duel Carol", "tick 1200", "Carol /duel accepter Bob");
        // No tick has run since acceptance, so the duel is still in its COMPTE phase.
        assertEquals("COMPTE", Duels.phase(j("Carol")));
        x("Carol /duel abandonner", "tick 60");
    }

    @Test
    @Order(3)
    void onNAccepteRienQuandLUnDesDeuxEstDejaEnDuel() {
        // Alice and Bob start a duel while other invitations involving them are still pending.
        x("Alice /duel Dave", "Carol /duel Bob", "Bob /duel Alice", "Alice /duel accepter Bob");
        // Dave's invitation from Alice is refused because Alice is fighting, and the refusal
        // removes it, so his next accept finds nothing.
        assertTrue(x("Dave /duel accepter").contains("[Dave] L'un de vous est déjà en duel."));
        assertTrue(x("Bob /duel accepter Carol").contains("[Bob] L'un de vous est déjà en duel."));
        assertTrue(x("Dave /duel accepter").contains("[Dave] Aucun défi en attente."));
        // Alice has given up but stays in the duel until her return, so a new challenge to her is
        // rejected.
        x("Alice /duel abandonner");
        assertTrue(x("Carol /duel Alice").contains("[Carol] Alice est déjà en duel."));
        x("tick 60");
    }

    @Test
    @Order(4)
    void unKoNeTuePersonneEtLAutreGagne() {
        duel("Bob", "Alice");
        // A 30-block fall that would kill ends the duel as a K.O. for Bob instead. Alice is left
        // alive at 20 health.
        String ko = x("set Alice fall 30", "tick");
        assertTrue(ko.contains("[Alice] ⚔ Bob a battu Alice en duel avec ♥20 restants (K.O.) !"));
        assertFalse(ko.contains("died"));
        assertEquals(20, j("Alice").method_6032());
        // Once the duel has ended, Alice's hits no longer hurt Bob.
        x("tick 20", "attack Alice Bob");
        assertEquals(20, j("Bob").method_6032());
        x("tick 40");
    }

    @Test
    @Order(5)
    void leTempsEcouleDepartageParLaPartDeVieRestante() {
        // Dave's maximum health is raised to 40, so the time-limit decision compares health
        // shares: Carol's 15/20 = 75 % beats Dave's 20/40 = 50 %.
        j("Dave").method_5996(class_5134.GENERIC_MAX_HEALTH).method_6192(40);
        duel("Carol", "Dave");
        // After the countdown the fight lasts 3600 ticks: at 3599 it is still COMBAT, and the next
        // tick decides it.
        x("set Carol health 15", "set Dave health 20", "tick 3599");
        assertEquals("COMBAT", Duels.phase(j("Carol")));
        assertTrue(x("tick").contains("[Dave] ⚔ Carol a battu Dave en duel avec ♥15 restants (temps écoulé) !"));
        x("tick 60");
        duel("Carol", "Dave");
        // 10/20 and 20/40 are both 50 %, so the duel is a draw.
        assertTrue(x("set Carol health 10", "set Dave health 20", "tick 3600")
                .contains("[Dave] ⚔ Duel Carol contre Dave : égalité (temps écoulé)."));
        x("tick 60");
        j("Dave").method_5996(class_5134.GENERIC_MAX_HEALTH).method_6192(20);
    }

    @Test
    @Order(6)
    void quitterLArenePartirOuAbandonnerFaitPerdre() {
        duel("Alice", "Bob");
        // Teleporting out of the arena loses the duel.
        assertTrue(x("tp Bob 0 64 0 minecraft:overworld", "tick").contains("[Bob] ⚔ Alice a battu Bob en duel avec ♥20 restants (a quitté l'arène) !"));
        x("tick 60", "tp Bob 5 64 5");
        duel("Alice", "Bob");
        // Disconnecting loses. On rejoining, Bob is back where he stood before the duel.
        assertTrue(x("leave Bob").contains("[Alice] ⚔ Alice a battu Bob en duel avec ♥20 restants (déconnexion) !"));
        x("tick 60", "join Bob");
        assertEquals(List.of(5.0, 5.0), List.of(j("Bob").method_23317(), j("Bob").method_23321()));
        assertTrue(x("Bob /duel abandonner").contains("[Bob] Tu n'es pas en duel."));
        duel("Alice", "Bob");
        // Surrendering loses, even when the player who gives up is the one who challenged.
        assertTrue(x("Alice /duel abandonner").contains("[Alice] ⚔ Bob a battu Alice en duel avec ♥20 restants (abandon) !"));
        x("tick 60");
    }

    @Test
    @Order(7)
    void unTiersNePeutPasBlesserUnDuelliste() {
        // Outside a duel Carol can hurt Bob. During the countdown neither Alice nor Carol can hurt
        // him, and during the fight only Alice can.
        x("attack Carol Bob");
        assertTrue(j("Bob").method_6032() < 20);
        x("Alice /duel Bob", "Bob /duel accepter", "attack Alice Bob");
        assertEquals(20, j("Bob").method_6032());
        x("tick 100", "attack Carol Bob");
        assertEquals(20, j("Bob").method_6032());
        x("attack Alice Bob");
        assertTrue(j("Bob").method_6032() < 20);
        x("Bob /duel abandonner", "tick 60");
    }

    @Test
    @Order(8)
    void leRetourRendEffetsFaimRegardEtMode() {
        class_3222 alice = j("Alice");
        // Before the duel, Alice's spot, view, hunger values, adventure mode and a 1200-tick
        // effect are set, so each can be checked after the return.
        x("tp Alice 20 64 -5", "set Alice gamemode adventure");
        alice.method_36456(45);
        alice.method_7344().method_7580(9);
        alice.method_7344().method_7581(2);
        alice.method_6092(new class_1293(class_1294.field_5925, 1200, 1));
        duel("Alice", "Bob");
        // Her effects are cleared on entering the duel.
        assertTrue(alice.method_6026().isEmpty());
        // An effect gained during the duel is gone after the return, and the one saved before is
        // restored with its duration and level.
        alice.method_6092(new class_1293(class_1294.field_5912, 600, 0));
        x("Alice /duel abandonner", "tick 60");
        assertEquals(List.of(20.0, -5.0, 45f, 9, 2f), List.of(alice.method_23317(), alice.method_23321(), alice.method_36454(),
                alice.method_7344().method_7586(), alice.method_7344().method_7589()));
        assertEquals(class_1934.field_9216, alice.field_13974.method_14257());
        assertEquals(1, alice.method_6026().size());
        class_1293 effet = alice.method_6026().iterator().next();
        assertEquals(List.of(class_1294.field_5925, 1200, 1), List.of(effet.method_5579(), effet.method_5584(), effet.method_5578()));
    }

    @Test
    @Order(9)
    void leClassementRangeParVictoiresPuisDefaitesEtSArreteADix() {
        // Eve ends with 2 wins, Fred 2 wins and 1 loss, Hal 1 win and 3 losses, Ian, Jo and Kim 1
        // win each, and Gus 4 losses. These add to the counts from earlier tests.
        gagne("Eve", "Gus");
        gagne("Eve", "Gus");
        gagne("Fred", "Gus");
        gagne("Fred", "Gus");
        gagne("Hal", "Fred");
        for (String n : List.of("Ian", "Jo", "Kim")) gagne(n, "Hal");
        String top = x("Eve /duel top");
        // Ordering is by wins, then by fewer losses.
        assertTrue(top.indexOf("Eve  2 V · 0 D") < top.indexOf("Fred  2 V · 1 D"));
        assertTrue(top.indexOf("Jo  1 V · 0 D") < top.indexOf("Hal  1 V · 3 D"));
        assertFalse(top.contains("Gus"));
        // Gus has no wins and the most losses, so he falls outside the ten listed, and the output
        // has eleven lines.
        assertEquals(11, top.split("\n").length);
    }

    @Test
    @Order(10)
    void lesEmplacementsDArenesLibresSontReutilises() {
        // Arena slots are 96 blocks apart on x, and a fighter spawns 8.5 blocks below the slot's
        // x. The second duel at once takes the slot at 96.
        x("Alice /duel Bob", "Bob /duel accepter", "Carol /duel Dave", "Dave /duel accepter");
        assertEquals(96 - 8.5, j("Carol").method_23317());
        x("Alice /duel abandonner", "tick 60", "Eve /duel Fred", "Fred /duel accepter", "Gus /duel Hal", "Hal /duel accepter");
        // After the first duel ends, its slot at 0 is reused, and the next new duel goes to 192.
        assertEquals(-8.5, j("Eve").method_23317());
        assertEquals(192 - 8.5, j("Gus").method_23317());
        x("Carol /duel abandonner", "Eve /duel abandonner", "Gus /duel abandonner", "tick 60");
    }

    @Test
    @Order(11)
    void lArretRameneLesCombattantsEtLaSauvegardeEstRelueAuDemarrage() {
        // Carol leaves during her duel and Alice is still fighting when the server stops.
        class_3222 alice = j("Alice");
        x("tp Alice 3 64 3", "tp Carol -4 64 -4");
        duel("Alice", "Bob");
        duel("Carol", "Dave");
        x("leave Carol");
        List<String> classement = textes(Duels.classement());
        x("stop");
        // Stopping the server returns Alice to 3, 3.
        assertEquals(List.of(false, 3.0, 3.0), List.of(Duels.dansArene(alice), alice.method_23317(), alice.method_23321()));

        // A new server started on the same world reads the saved data. Carol reconnects at the
        // spot she had before her duel, and the leaderboard is the same.
        MinecraftServer serveur = new MinecraftServer(monde);
        serveur.demarrer();
        class_3222 carol = serveur.method_3760().connecter("Carol", null);
        assertEquals(List.of(-4.0, -4.0), List.of(carol.method_23317(), carol.method_23321()));
        assertEquals(classement, textes(Duels.classement()));
    }
}
