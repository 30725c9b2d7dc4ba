/*
 * Tests weapon XP, levels, bonus offers, the /arsenal commands and the Armes API in one shared
 * world. Each test types console lines (join, give, summon, attack, /arsenal …) through Partie's
 * Console, then checks the printed text and reads weapon state back through Armes. The three
 * players joined in demarrer are shared by every test, so each test first gives a player a fresh
 * weapon in hand with tenue. The helpers tuer, clics and rangs kill a mob, pull out the clickable
 * bonus commands, and write bonus ranks directly.
 */
package fr.pelmeto.arsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


/** Jobs 3, 4, 8 and 12: weapon XP and levels, the bonus choice, the /arsenal commands, the Armes API. */
class ProgressionTest extends Partie {

    @BeforeAll
    static void demarrer() {
        // Only Alice and Bob become operators; Carol stays a plain player, which lets
        // lesCommandesArsenal check that her admin commands neither set a level nor give an item.
        for (String ligne : List.of("join Alice", "join Bob", "join Carol", "op Alice", "op Bob")) jeu.executer(ligne);
    }

    /** Summons a mob, then hits or shoots it (VERBE NOM) until it dies; returns all that was printed. */
    static String tuer(String verbe, String type) {
        // The second space-separated word of summon's output is taken as the mob id, so that
        // command must print the id in that position.
        String id = jeu.executer("summon " + type).split(" ")[1];
        StringBuilder sortie = new StringBuilder();
        // Each round is one hit or shot plus 20 ticks. The loop stops once "(mort) " appears in
        // the accumulated output, or after 20 rounds, so a mob that never dies returns output
        // without that marker instead of looping forever.
        for (int i = 0; i < 20 && !sortie.toString().contains("(mort) "); i++) {
            sortie.append(jeu.executer(verbe + " " + id)).append(jeu.executer("tick 20"));
        }
        return sortie.toString();
    }

    static class_1799 tenue(String joueur, String item) {
        // One item goes into the main hand; method_6047 on the player then returns the held object
        // that the Armes calls in the tests read and change.
        jeu.executer("give " + joueur + " " + item + " 1 mainhand");
        return jeu.joueur(joueur).method_6047();
    }

    /** The commands of the clickable lines. */
    static List<String> clics(String sortie) {
        List<String> clics = new ArrayList<>();
        // Collects every "{click: /arsenal bonus …}" fragment in order of appearance; the command
        // is everything up to the closing brace.
        for (Matcher m = Pattern.compile("\\{click: (/arsenal bonus [^}]+)}").matcher(sortie); m.find(); ) clics.add(m.group(1));
        return clics;
    }

    /** Sets these ranks (id, rank, ...) on the weapon through the mod's own data API. */
    static void rangs(class_1799 arme, Object... rangs) {
        // The weapon's "bonus" compound is replaced by a new one built only from the given pairs,
        // so any rank not listed is dropped. For example, ("maitrise", 2) stores key maitrise with
        // 2.
        class_2487 donnees = Armes.donnees(arme), bonus = new class_2487();
        for (int i = 0; i < rangs.length; i += 2) bonus.method_10569((String) rangs[i], (Integer) rangs[i + 1]);
        donnees.method_10566("bonus", bonus);
        Armes.ecrire(arme, donnees);
    }

    @Test
    void tuerDesMonstresFaitMonterLArme() {
        class_1799 epee = tenue("Alice", "minecraft:diamond_sword");
        // The first zombie gives 10 of the 30 XP for level 1. The third kill reaches 30, prints
        // the level-up line and starts the lore bar at 0 / 50.
        assertTrue(tuer("attack Alice", "zombie").contains("[Alice|actionbar] +10 XP Diamond Sword  niv. 0  10/30"));
        tuer("attack Alice", "zombie");
        assertTrue(tuer("attack Alice", "zombie").contains("[Alice] ⚔ Diamond Sword passe niveau 1 !"));
        assertEquals(1, Armes.niveau(epee));
        assertTrue(jeu.executer("inv Alice").contains("lore: ⚔ Niveau 1  ·  0 / 50 XP\n    lore:    +1 % de dégâts\n"));

        class_1799 arbalete = tenue("Bob", "minecraft:crossbow");
        // Ranged kills credit the held crossbow the same way, 10 XP per skeleton, stored under
        // "xp".
        assertTrue(tuer("shoot Bob", "skeleton").contains("[Bob|actionbar] +10 XP Crossbow  niv. 0  10/30"));
        assertEquals(10, Armes.donnees(arbalete).method_10550("xp"));
    }

    @Test
    void lXpDeBossSeReporteSurPlusieursNiveauxJusquAuMax() {
        class_1799 hache = tenue("Carol", "minecraft:iron_axe");
        String id = jeu.executer("summon wither").split(" ")[1];
        jeu.executer("set " + id + " health 1");
        // 300 health × 0.5 × 3 = 450 XP: levels 1 to 5 cost 30 + 50 + 70 + 90 + 110 = 350.
        assertTrue(jeu.executer("attack Carol " + id).contains("[Carol] ⚔ Iron Axe passe niveau 5 !"));
        assertEquals(5, Armes.niveau(hache));
        // 450 − 350 leaves 100 XP toward level 6.
        assertEquals(100, Armes.donnees(hache).method_10550("xp"));

        // With maitrise at rank 2, a grant of 10 stores 14 (100 → 114) and returns 0 levels
        // gained.
        rangs(hache, "maitrise", 2);
        assertEquals(0, Armes.ajouterXp(jeu.joueur("Carol"), hache, 10));
        assertEquals(114, Armes.donnees(hache).method_10550("xp"));

        Armes.definirNiveau(hache, 29);
        assertEquals(1, Armes.ajouterXp(jeu.joueur("Carol"), hache, 100000));
        assertEquals(30, Armes.niveau(hache));
        assertEquals(0, Armes.donnees(hache).method_10550("xp"));
        assertEquals(0, Armes.ajouterXp(jeu.joueur("Carol"), hache, 10));
        assertEquals(0, Armes.donnees(hache).method_10550("xp"));
        assertTrue(jeu.executer("inv Carol").contains("lore: ⚔ Niveau 30 (MAX)"));
        // definirNiveau clamps 99 to the cap of 30.
        Armes.definirNiveau(hache, 99);
        assertEquals(30, Armes.niveau(hache));
    }

    @Test
    void unBonusProposeSeChoisitUneSeuleFois() {
        class_1799 epee = tenue("Bob", "minecraft:diamond_sword");
        // Level 5 on Bob's sword prints one clickable line per offered bonus: three lines, all
        // different, as Set.copyOf confirms.
        List<String> offre = clics(jeu.executer("Bob /arsenal admin niveau 5"));
        assertEquals(3, offre.size());
        assertEquals(3, Set.copyOf(Armes.choix(epee)).size());
        String clic = offre.get(1);
        // The bonus id is the last word of the click command, resolved by Bonus.parId.
        Bonus bonus = Bonus.parId(clic.substring(clic.lastIndexOf(' ') + 1));
        assertTrue(Armes.choix(epee).contains(bonus));
        assertTrue(jeu.executer("Bob " + clic).contains("[Bob] ✦ Diamond Sword gagne " + bonus.nom + " I : " + bonus.effet(1) + "."));
        assertEquals(1, Armes.rang(epee, bonus));
        assertTrue(jeu.executer("Bob /arsenal").contains("[Bob]    ✦ " + bonus.nom + " I  " + bonus.effet(1)));
        assertTrue(jeu.executer("inv Bob").contains("lore:    ✦ " + bonus.nom + " I"));
        // Repeating the same click is refused and the rank stays 1: choosing consumes the offer.
        assertTrue(jeu.executer("Bob " + clic).contains("[Bob] Ce bonus n'est pas proposé pour cette arme."));
        assertEquals(1, Armes.rang(epee, bonus));

        tenue("Alice", "minecraft:iron_axe");
        assertTrue(jeu.executer("Alice /arsenal admin niveau 5").contains("[Alice] ✦ Iron Axe : nouveau bonus à choisir ! Appuie sur K (ou /arsenal)."));

        // At level 10 the sword has a new unchosen offer. Rejoining reprints it as three clicks
        // whose command carries the weapon's Armes.id.
        jeu.executer("Bob /arsenal admin niveau 10");
        jeu.executer("leave Bob");
        List<String> rappel = clics(jeu.executer("join Bob"));
        assertEquals(3, rappel.size());
        assertTrue(rappel.get(0).startsWith("/arsenal bonus " + Armes.id(epee) + " "));
    }

    @Test
    void lesChoixEnAttenteSuiventLaFileEtLesAutresSontRefuses() {
        class_3222 carol = jeu.joueur("Carol");
        class_1799 epee = tenue("Carol", "minecraft:stone_sword");
        // Levels 5, 10 and 15 each queue one choice, giving 3; lApiPubliqueArmes likewise gets 2
        // at level 12.
        Armes.definirNiveau(epee, 15);
        assertEquals(3, Armes.enAttente(epee));
        String id = Armes.id(epee);
        // A bonus outside the current offer, an unknown bonus id and an unknown weapon id are each
        // refused with a message; choisir returns null on success.
        EnumSet<Bonus> autres = EnumSet.allOf(Bonus.class);
        autres.removeAll(Armes.choix(epee));
        assertEquals("Ce bonus n'est pas proposé pour cette arme.", Armes.choisir(carol, id, autres.iterator().next().id));
        assertEquals("Ce bonus n'est pas proposé pour cette arme.", Armes.choisir(carol, id, "inconnu"));
        assertEquals("Cette arme n'est plus dans ton inventaire.", Armes.choisir(carol, "inconnue", "tranchant"));
        // Taking the first offered bonus each time empties the queue one choice at a time. A fresh
        // set of 3 offers follows each choice until none remain, then the offer list is empty.
        for (int reste = 2; reste >= 0; reste--) {
            assertNull(Armes.choisir(carol, id, Armes.choix(epee).get(0).id));
            assertEquals(reste, Armes.enAttente(epee));
            assertEquals(reste > 0 ? 3 : 0, Armes.choix(epee).size());
        }
        int total = 0;
        for (Bonus b : Bonus.values()) total += Armes.rang(epee, b);
        assertEquals(3, total);

        // Bonuses at their max rank are never offered, melee-only ones only to melee weapons.
        for (String item : List.of("minecraft:bow", "minecraft:diamond_axe")) {
            class_1799 arme = tenue("Carol", item);
            List<Object> rangs = new ArrayList<>();
            // Every bonus except TRANCHANT, ALLONGE and RAPIDITE is set to its max rank. The axe
            // is then offered those three and the bow only TRANCHANT, which shows ALLONGE and
            // RAPIDITE are offered to melee weapons only.
            for (Bonus b : Bonus.values()) if (b != Bonus.TRANCHANT && b != Bonus.ALLONGE && b != Bonus.RAPIDITE) rangs.addAll(List.of(b.id, b.rangMax));
            rangs(arme, rangs.toArray());
            Armes.definirNiveau(arme, 5);
            assertEquals(item.endsWith("bow") ? Set.of(Bonus.TRANCHANT) : Set.of(Bonus.TRANCHANT, Bonus.ALLONGE, Bonus.RAPIDITE),
                    Set.copyOf(Armes.choix(arme)));
        }
    }

    @Test
    void lesCommandesArsenal() throws Exception {
        tenue("Alice", "minecraft:bread");
        // Bread is not a weapon, so the level command is refused.
        assertTrue(jeu.executer("Alice /arsenal admin niveau 5").contains("[Alice] Prends une arme en main droite."));
        tenue("Alice", "minecraft:netherite_sword");
        String carol = jeu.executer("Carol /arsenal admin niveau 5") + jeu.executer("Carol /arsenal admin donner croc_du_dragon");
        assertTrue(carol.startsWith("[Carol] ") && !carol.contains("Niveau de l'arme") && !carol.contains("donnée"));
        assertTrue(jeu.executer("Alice /arsenal admin donner epee_en_bois").contains("[Alice] Arme légendaire inconnue."));
        // The six legendary ids come back in sorted order, matching the TreeSet in
        // CommandDispatcher.getCompletionSuggestions.
        assertEquals("suggestions: croc_du_dragon dague_de_l_ombre echo_du_gardien faux_du_wither lame_des_abysses marteau_du_tonnerre\n",
                jeu.executer("tab Alice /arsenal admin donner "));
        jeu.executer("Alice /arsenal admin donner dague_de_l_ombre Carol");
        assertTrue(jeu.executer("inv Carol").contains("arsenal:dague_de_l_ombre"));
        // Counting " — " separators checks that six legendaries are listed.
        assertEquals(6, jeu.executer("Alice /arsenal legendaires").split("  — ").length - 1);

        jeu.executer("Alice /arsenal admin niveau 3");
        String info = jeu.executer("Alice /arsenal");
        // 0/90 matches the cost of level 3 → 4 with xp_base 30 and 20 more per level (30, 50, 70,
        // 90).
        assertTrue(info.contains("[Alice] ⚔ [Netherite Sword]  niveau 3  ·  0/90 XP\n[Alice]    +3 % de dégâts grâce au niveau\n"
                + "[Alice]    Pas encore de bonus : le premier arrive au niveau 5.\n"));

        Path fichier = monde.resolve("config/arsenal.json");
        // Edits the text by its exact spelling "\"xp_base\": 30", so it depends on how the mod
        // writes the file. With base 45 the same step costs 45 + 3 × 20 = 105.
        Files.writeString(fichier, Files.readString(fichier).replace("\"xp_base\": 30", "\"xp_base\": 45"));
        jeu.executer("Alice /arsenal admin recharger");
        assertTrue(jeu.executer("Alice /arsenal").contains("niveau 3  ·  0/105 XP"));
        Files.delete(fichier);
        jeu.executer("Alice /arsenal admin recharger");
    }

    @Test
    void lApiPubliqueArmes() {
        class_3222 bob = jeu.joueur("Bob");
        class_1799 arc = tenue("Bob", "minecraft:bow");
        // The trident goes to slot 20 rather than the hand; trouver still finds it there later.
        jeu.executer("give Bob minecraft:trident 1 20");
        class_1799 trident = bob.method_31548().method_5438(20);
        assertTrue(Armes.estArme(arc) && Armes.estArme(trident) && Armes.estMelee(trident) && Armes.estDistance(arc));
        // A bone, class_1799.field_8037 and the bow taken as melee must all be rejected.
        assertFalse(Armes.estArme(tenue("Carol", "minecraft:bone")) || Armes.estArme(class_1799.field_8037) || Armes.estMelee(arc));

        // A grant of 0 gains nothing and gives the bow no id: Armes.id stays "", and trouver with
        // "" returns field_8037.
        assertEquals(0, Armes.ajouterXp(bob, arc, 0));
        assertEquals("", Armes.id(arc));
        assertSame(class_1799.field_8037, Armes.trouver(bob, ""));
        // 85 XP pays 30 for level 1 and 50 for level 2, leaving 5.
        assertEquals(2, Armes.ajouterXp(bob, arc, 85));
        assertEquals(2, Armes.niveau(arc));
        assertEquals(5, Armes.donnees(arc).method_10550("xp"));
        // Two levels give a multiplier of 1.02, the same +1 % per level shown in the lore.
        assertEquals(1.02, Armes.multiplicateurNiveau(arc), 1e-9);
        // Once the bow has earned XP it has an id, and trouver maps that id back to the same
        // object.
        assertSame(arc, Armes.trouver(bob, Armes.id(arc)));

        Armes.definirNiveau(trident, 12);
        assertEquals(12, Armes.niveau(trident));
        assertEquals(2, Armes.enAttente(trident));
        assertSame(trident, Armes.trouver(bob, Armes.id(trident)));
        // A queued choice does not grant a rank: GEL stays 0 until chosen.
        assertEquals(0, Armes.rang(trident, Bonus.GEL));
    }
}
