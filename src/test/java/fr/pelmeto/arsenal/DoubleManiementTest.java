/*
 * Checks dual wielding driven by the local client's clicks. With a melee weapon in each hand the
 * player gets an attack speed modifier. The first click hits with the right hand, and a second
 * click a few ticks later sends the frappe_gauche packet and hits with the left-hand weapon. All
 * tests share Alice. armer resets both hands and puts a new zombie under her crosshair. The target
 * invincibility setting is changed directly and set back to 4 at the end of the last test.
 */
package fr.pelmeto.arsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


/** Job 6: dual wielding, struck by the left clicks of the local modded client. */
class DoubleManiementTest extends Partie {
    static class_3222 alice;

    @BeforeAll
    static void demarrer() {
        jeu.executer("join Alice");
        alice = jeu.joueur("Alice");
    }

    /** These weapons in Alice's hands and a fresh zombie under her crosshair. */
    private static class_1309 armer(String droite, String gauche) {
        jeu.executer("give Alice minecraft:" + droite + " 1 mainhand");
        jeu.executer("give Alice minecraft:" + gauche + " 1 offhand");
        // The zombie always appears at the same spot, and Alice looks at it so each click reaches
        // it.
        String id = jeu.executer("summon zombie 0.5 64 1.5").split(" ")[1];
        jeu.executer("look Alice " + id);
        return (class_1309) jeu.cible(id);
    }

    /** A right click, {@code ticks} ticks, then the left click; the second click's output. */
    private static String paire(int ticks) {
        // A turn starts on the right hand, so the first click must send no packet. The second
        // click's output is returned so callers can look for the packet and the damage.
        assertFalse(jeu.executer("click").contains("(paquet)"));
        jeu.executer("tick " + ticks);
        return jeu.executer("click");
    }

    @Test
    void deuxEpeesDonnentLaVitesseEtFrappentDesDeuxMains() {
        class_1324 vitesse = alice.method_5996(class_5134.field_23723);
        // A bow is not a melee weapon, so five ticks later the speed modifier is still absent.
        jeu.executer("give Alice minecraft:bow 1 offhand");
        jeu.executer("tick 5");
        assertFalse(vitesse.method_6196(DoubleManiement.MOD_VITESSE));
        class_1309 zombie = armer("diamond_sword", "diamond_sword");
        jeu.executer("tick 5");
        assertTrue(vitesse.method_6196(DoubleManiement.MOD_VITESSE));
        // The entity listing must show the raised attack speed.
        assertTrue(jeu.executer("entities").contains("survival attack speed 101.6"));

        // frappesGauche is read before and after, to prove exactly one left-hand hit reached the
        // server.
        int frappes = DoubleManiement.frappesGauche;
        assertTrue(jeu.executer("click").contains("zombie#" + zombie.method_5628() + " takes 7 "));
        jeu.executer("tick 4");
        String gauche = jeu.executer("click");
        assertTrue(gauche.contains("(paquet) Alice sends arsenal:frappe_gauche"));
        // The zombie goes 20 → 13 → 6 after two 7-damage hits, one from each hand.
        assertTrue(gauche.contains("takes 7 (player_attack by Alice#1), health 6/20"));
        assertTrue(gauche.contains("(bras) Alice swings off hand"));
        assertEquals(frappes + 1, DoubleManiement.frappesGauche);
        // Each sword has taken 1 point of wear, so each hit wears its own hand's weapon.
        assertEquals(1, alice.method_6079().method_57825(class_9334.DAMAGE, 0));
        assertEquals(1, alice.method_6047().method_57825(class_9334.DAMAGE, 0));

        jeu.executer("give Alice minecraft:bow 1 offhand");
        jeu.executer("tick 5");
        assertFalse(vitesse.method_6196(DoubleManiement.MOD_VITESSE));
    }

    @Test
    void lesMainsAlternentEtLeTourRepartDeLaDroite() {
        armer("diamond_sword", "diamond_sword");
        // After a full pair, the next click 4 ticks later comes from the right hand again and
        // sends no packet.
        assertTrue(paire(4).contains("(paquet)"));
        jeu.executer("tick 4");
        assertFalse(jeu.executer("click").contains("(paquet)"));
        // Une main sans arme de mêlée : le coup part de la droite et le tour est remis à zéro.
        jeu.executer("give Alice minecraft:bow 1 offhand");
        jeu.executer("tick 4");
        assertFalse(jeu.executer("click").contains("(paquet)"));
        // With two swords back, a pair again starts from the right.
        armer("diamond_sword", "diamond_sword");
        assertTrue(paire(4).contains("(paquet)"));
    }

    @Test
    void laMainGaucheFrappeAvecSonArmeSansCelleDeDroite() {
        class_1309 zombie = armer("diamond_sword", "wooden_sword");
        // The left hit uses the wooden sword's 4, not the diamond's 7: 20 − 7 − 4 = 9.
        assertTrue(paire(4).contains("takes 4 "));
        assertEquals(9, zombie.method_6032(), 1e-4);

        // En chute, la main gauche frappe un coup critique (×1,5).
        armer("diamond_sword", "wooden_sword");
        // The right-hand hit comes first; the fall is set just before the second click so only the
        // left hit is a falling one.
        jeu.executer("click");
        jeu.executer("tick 4");
        jeu.executer("set Alice fall 2");
        String critique = jeu.executer("click");
        jeu.executer("set Alice fall 0");
        // The wooden sword's 4 × 1.5 = 6, with crit particles.
        assertTrue(critique.contains("takes 6 ") && critique.contains("(particules) crit"));
    }

    @Test
    void lInvincibiliteDeLaCibleEstRaccourcie() {
        // Réglage 4 : un coup 3 ticks après le précédent est encore absorbé, 4 ticks après il porte en entier.
        class_1309 zombie = armer("diamond_sword", "diamond_sword");
        // Three ticks after the right hit, the left hit is absorbed: 20 − 7 = 13.
        assertTrue(paire(3).contains("(paquet)"));
        assertEquals(13, zombie.method_6032(), 1e-4);
        zombie = armer("diamond_sword", "diamond_sword");
        // After 4 ticks and after 9 ticks, both hits land: 20 − 14 = 6.
        paire(4);
        assertEquals(6, zombie.method_6032(), 1e-4);
        zombie = armer("diamond_sword", "diamond_sword");
        paire(9);
        assertEquals(6, zombie.method_6032(), 1e-4);

        // Réglage 10 : l'invincibilité n'est plus raccourcie.
        Arsenal.config.invincibiliteDoubleManiementTicks = 10;
        // With the setting at 10, a left hit 9 ticks later is absorbed again, leaving 13.
        zombie = armer("diamond_sword", "diamond_sword");
        paire(9);
        assertEquals(13, zombie.method_6032(), 1e-4);
        // Sets the shared config back to 4 for the other tests.
        Arsenal.config.invincibiliteDoubleManiementTicks = 4;
    }
}
