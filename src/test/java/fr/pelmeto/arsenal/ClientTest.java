/*
 * Drives the local client through console commands to check the weapon screen opened with K,
 * choosing a bonus with a click, the floating damage numbers and target health bar, the new-bonus
 * toast, and how a server config reload reaches the client. The tests run in order and share Alice
 * and her swords. The first two raise the main-hand sword's level and pick bonuses on it. The
 * third makes Alice leave and rejoin so it starts again from fresh items.
 */
package fr.pelmeto.arsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import fr.pelmeto.arsenal.client.EcranArme;

import net.minecraft.class_1799;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import standin.Image;

/** Jobs 10 and 11: the combat display, the bonus toast and the weapon screen of the local client. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ClientTest extends Partie {

    @BeforeAll
    static void demarrer() {
        // Both hands get a sword so the screen lists two weapon slots, and the test can tell the
        // main-hand one apart by its marker.
        jeu.executer("join Alice");
        jeu.executer("op Alice");
        jeu.executer("give Alice minecraft:diamond_sword 1 mainhand");
        jeu.executer("give Alice minecraft:diamond_sword 1 offhand");
    }

    /**
     * Reads the stack from the player on every call rather than keeping it, so it follows each
     * later give into the main hand.
     */
    private static class_1799 epee() {
        return jeu.joueur("Alice").method_6047();
    }

    @Test
    @Order(1)
    void laToucheKOuvreLEcranDesArmes() throws Exception {
        // The help text says a bonus comes every 5 levels, so level 5 opens the first choice and
        // the header reads "Choisis un bonus".
        jeu.executer("Alice /arsenal admin niveau 5");
        jeu.executer("key K");
        assertTrue(jeu.client.field_1755 instanceof EcranArme);
        Path png = monde.resolve("arme.png");
        String ecran = jeu.executer("screen " + png);
        // The "(drawn) " prefix and the trailing newline make each text match a whole drawn line,
        // not part of a longer one.
        for (String texte : List.of("⚔ Mon arme", "Niveau 5 / 30", "0 / 130 XP", "★ Choisis un bonus"))
            assertTrue(ecran.contains("(drawn) " + texte + "\n"), texte);
        // The sword holds no bonus yet, so every offered bonus is labelled at rank 1.
        for (Bonus b : Armes.choix(epee())) assertTrue(ecran.contains("(drawn) " + b.nomRang(1) + "\n"));
        // Pastille verte sur l'épée de la main droite (case 1), pas sur celle de la main gauche (case 2).
        var image = ImageIO.read(png.toFile());
        // Pixel coordinates are the screen coordinates times two. Slot one must hold the green
        // marker and slot two must not.
        assertEquals(0x55FF55, image.getRGB(87 * 2, 41 * 2) & 0xFFFFFF);
        assertFalse((image.getRGB(105 * 2, 41 * 2) & 0xFFFFFF) == 0x55FF55);
        // Hovering over the second slot shows the off-hand sword, which is still level 0. Moving
        // back to the first slot keeps the next click on the main-hand sword.
        jeu.executer("mouse 100 45");
        assertTrue(jeu.executer("screen " + png).contains("(drawn) Niveau 0 / 30"));
        jeu.executer("mouse 80 45");

        Bonus premier = Armes.choix(epee()).get(0);
        // The click at (200, 142) must land on the first offered bonus, report it as gained and
        // raise its rank from 0 to 1.
        assertTrue(jeu.executer("mouse 200 142").contains("gagne " + premier.nomRang(1)));
        assertEquals(1, Armes.rang(epee(), premier));
        // K toggles the screen: a second press closes it and leaves no screen open.
        jeu.executer("key K");
        assertNull(jeu.client.field_1755);
    }

    @Test
    @Order(2)
    void leClicTombeSurLeChoixDessine() throws Exception {
        // Level 10 is the next multiple of 5, so a fresh choice is open after the pick made in the
        // previous test.
        jeu.executer("Alice /arsenal admin niveau 10");
        jeu.executer("key K");
        // Le dernier point survolé de chaque choix, de haut en bas : le clic y choisit ce bonus-là.
        Map<String, Integer> survol = new LinkedHashMap<>();
        // Captures the screen with the mouse at x 200 for every second y from 100 to the image
        // height. When "▶ choisir" is drawn, the text drawn just before it names the hovered
        // choice. put overwrites, so each name keeps its last y. The LinkedHashMap keeps names in
        // the order they first appear.
        for (int y = 100; y < Image.HAUTEUR; y += 2) {
            List<String> textes = Image.capturer(jeu.client.field_1755, jeu.client.method_1566(), 200, y, monde.resolve("survol.png"));
            int i = textes.indexOf("▶ choisir");
            // The check i > 0 also skips a marker drawn first, which would have no name before it.
            if (i > 0) survol.put(textes.get(i - 1), y);
        }
        List<Bonus> choix = Armes.choix(epee());
        // A choice is labelled with the rank it would reach, so the expected label uses the
        // current rank plus one.
        List<String> noms = choix.stream().map(b -> b.nomRang(Armes.rang(epee(), b) + 1)).toList();
        assertEquals(noms, List.copyOf(survol.keySet()));
        int rang = Armes.rang(epee(), choix.get(2));
        // Clicking at the y recorded for the third choice must raise exactly that bonus by one
        // rank. This shows the click areas line up with what is drawn.
        jeu.executer("mouse 200 " + survol.get(noms.get(2)));
        assertEquals(rang + 1, Armes.rang(epee(), choix.get(2)));
        jeu.executer("key K");
    }

    @Test
    @Order(3)
    void lesDegatsLeBonusEtLesReglagesArriventAuClient() throws Exception {
        // Un nouveau départ : l'épée montée de niveau et les notifications des autres tests s'en vont.
        jeu.executer("leave Alice");
        // Leaving and rejoining drops the levelled sword and the old notifications, so both hands
        // are given new swords.
        jeu.executer("join Alice");
        jeu.executer("op Alice");
        jeu.executer("give Alice minecraft:diamond_sword 1 mainhand");
        jeu.executer("give Alice minecraft:diamond_sword 1 offhand");
        String zombie = jeu.executer("summon zombie").split(" ")[1];
        // A fall distance of 2 makes the first hit a falling one. It should show as the ✦ number,
        // while the standing hit 10 ticks later shows a plain 7.
        jeu.executer("set Alice fall 2");
        jeu.executer("attack Alice " + zombie);
        jeu.executer("set Alice fall 0");
        jeu.executer("tick 10");
        jeu.executer("attack Alice " + zombie);
        String rendu = jeu.executer("render");
        // Each number has its own colour. The health line and the red health-bar background must
        // also be rendered.
        assertTrue(rendu.contains("(render) text \"✦11\" #FFFFD54F"));
        assertTrue(rendu.contains("(render) text \"7\" #FFFF6B6B"));
        assertTrue(rendu.contains("(render) text \"♥ 2.5 / 20\""));
        assertTrue(rendu.contains("(render) quad text_background #FFFF3B30"));
        // Seventeen more ticks must be enough for the ✦ number to leave the display.
        jeu.executer("tick 17");
        assertFalse(jeu.executer("render").contains("✦11"));

        // Reaching level 5 on the fresh sword must draw the toast that tells the player to press
        // K.
        jeu.executer("Alice /arsenal admin niveau 5");
        String ecran = jeu.executer("screen " + monde.resolve("toast.png"));
        assertTrue(ecran.contains("(drawn) ★ Nouveau bonus à choisir !\n(drawn) Appuie sur K pour choisir"));

        // Sans double maniement côté serveur, le client ne frappe plus de la main gauche.
        Files.writeString(monde.resolve("config/arsenal.json"), "{\"double_maniement\": {\"actif\": false}}");
        // The config file only takes effect after "recharger". After that, the click, 4 ticks,
        // click sequence that sends the left-hand packet in DoubleManiementTest must send nothing.
        jeu.executer("Alice /arsenal admin recharger");
        jeu.executer("look Alice " + jeu.executer("summon zombie").split(" ")[1]);
        jeu.executer("click");
        jeu.executer("tick 4");
        assertFalse(jeu.executer("click").contains("(paquet)"));
        // Writes back an empty object and reloads, so dual wielding is on again for later tests.
        Files.writeString(monde.resolve("config/arsenal.json"), "{}");
        jeu.executer("Alice /arsenal admin recharger");

        jeu.executer("leave Alice");
        jeu.executer("join Alice");
        // After a reconnection the client renders nothing from the combat display.
        assertFalse(jeu.executer("render").contains("(render)"));
    }
}
