/*
 * Checks the six legendary weapons on their own game, in a temporary world with a fixed random
 * seed. It covers the creative tab and the list command, chest loot weights, boss drop chances,
 * right-click powers with level gates and cooldowns, back stabs, the rain and water bonus, fall
 * protection during the rush, and lightning immunity. Most tests work at their own x (2000, 4000,
 * 5000 …) so entities from other tests stay apart. Drops are read from the text of the entities
 * command. Config fields are set directly, and only the chest chance is put back in a finally.
 */
package fr.pelmeto.arsenal;

import static fr.pelmeto.arsenal.Legendaires.Type.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_5819;
import standin.Butins;
import standin.Console;

/** Job 7 : les armes légendaires (onglet, coffres, boss, pouvoirs, coups, immunités). */
class LegendairesTest {
    @TempDir
    static Path monde;
    static Console jeu;

    @BeforeAll
    static void demarrer() {
        // The seed is set before the game is built, so chance-based loot and drops follow the same
        // sequence on every run.
        class_5819.GRAINES.setSeed(7);
        jeu = new Console(monde);
        jeu.executer("join Alice");
        jeu.executer("join Bob");
        jeu.executer("op Alice");
    }

    private static int invoquer(String ligne) {
        // The id is the number after "entity" in the summon output; if there is none, the test
        // fails.
        Matcher m = Pattern.compile("entity (\\d+)").matcher(jeu.executer("summon " + ligne));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    /** La ligne de {@code entities} qui décrit l'entité. */
    private static String etat(int id) {
        // Returns an empty string when the entity is not listed, so the contains checks fail
        // instead of throwing.
        return Arrays.stream(jeu.executer("entities").split("\n")).filter(l -> l.startsWith("entity " + id + " ")).findFirst().orElse("");
    }

    private static double degats(String sortie, int id) {
        // The first amount reported for that id, or 0 when it took no hit.
        Matcher m = Pattern.compile("#" + id + " takes ([\\d.]+)").matcher(sortie);
        return m.find() ? Double.parseDouble(m.group(1)) : 0;
    }

    private static void joueur(String nom, int x) {
        jeu.executer("join " + nom);
        jeu.executer("op " + nom);
        // Each player stands at the centre of a block at their own x.
        jeu.executer("tp " + nom + " " + x + ".5 64 0.5");
    }

    @Test
    void job7DepuisLeDemarrage() {
        String onglet = jeu.executer("creative combat"), liste = jeu.executer("Alice /arsenal legendaires");
        for (Legendaires.Type t : Legendaires.Type.values()) {
            assertTrue(onglet.contains("arsenal:" + t.id + "  " + t.nom));
            assertTrue(liste.contains("[" + t.nom + "]  — " + t.origine));
        }
        // 10,000 rolls of the dungeon table at the default chance should give about 150
        // legendaries, within 50.
        assertEquals(150, butin("chests/simple_dungeon", 10000).values().stream().mapToInt(n -> n).sum(), 50);

        jeu.executer("Alice /arsenal admin donner croc_du_dragon");
        assertTrue(jeu.executer("inv Alice").contains("1 arsenal:croc_du_dragon \"Croc du Dragon\""));
        // At level 0 the power is refused, naming the level that unlocks it.
        assertTrue(jeu.executer("use Alice").contains("✖ Le Souffle de feu se débloque au niveau 10 de l'arme (elle est niveau 0)."));
        jeu.executer("Alice /arsenal admin niveau 10");
        int z = invoquer("zombie 0.5 64 3.5");
        // At level 10 the fire breath hits the zombie 3 blocks away for 8.8 and sets it alight. An
        // immediate second use hits nothing because of the cooldown.
        assertEquals(8.8, degats(jeu.executer("use Alice"), z));
        assertTrue(etat(z).contains("on fire"));
        assertFalse(jeu.executer("use Alice").contains("takes"));
        String bulle = jeu.executer("tooltip Alice");
        // The tooltip marks unlocked powers with ✔ and locked ones with ✖.
        assertTrue(bulle.contains(" ✔ Niv. 10 — Souffle de feu") && bulle.contains(" ✖ Niv. 20 — Peau de dragon"));

        jeu.executer("give Alice arsenal:dague_de_l_ombre 1 mainhand");
        int deDos = invoquer("zombie 0.5 64 2.5"), deFace = invoquer("zombie 0.5 64 -1.5");
        // The dagger does 12 (6 × 2) to the zombie at z 2.5 and a plain 6 to the one at z −1.5.
        assertEquals(12, degats(jeu.executer("attack Alice " + deDos), deDos));
        assertEquals(6, degats(jeu.executer("attack Alice " + deFace), deFace));

        // With a 100 % chance, a wither killed by Alice puts the weapon in her inventory and
        // announces it to everyone, Bob included. Killed with no killer, it drops the weapon as an
        // item.
        Arsenal.config.chanceWitherPourcent = 100;
        int w = invoquer("wither 0.5 64 2.5");
        jeu.executer("set " + w + " health 1");
        assertTrue(jeu.executer("attack Alice " + w).contains("[Bob] ✦ Alice a obtenu l'arme légendaire [Faux du Wither] !"));
        assertTrue(jeu.executer("inv Alice").contains("arsenal:faux_du_wither"));
        tuer(0, "wither");
        assertTrue(jeu.executer("entities").contains("item[1 arsenal:faux_du_wither"));
    }

    /** Tue sans tueur (une chute) des boss posés en x ; renvoie les légendaires tombées là. */
    private static Map<String, Integer> tuer(int x, String... types) {
        // Each boss is set to 0.5 health with a 40-block fall, so one tick kills them all with no
        // killer and their weapons drop on the ground.
        for (String t : types) {
            int id = invoquer(t + " " + x + ".5 64 0.5");
            jeu.executer("set " + id + " health 0.5");
            jeu.executer("set " + id + " fall 40");
        }
        jeu.executer("tick");
        // The regex keeps only item lines whose position starts at this x, so drops from other
        // columns are not counted.
        return compter("item\\[1 arsenal:(\\w+).* at \\(" + x + "\\.", jeu.executer("entities"));
    }

    private static Map<String, Integer> compter(String motif, String sortie) {
        Map<String, Integer> n = new HashMap<>();
        // With two groups the second is the amount; with one, each match counts 1. Equal keys are
        // summed.
        Matcher m = Pattern.compile(motif).matcher(sortie);
        while (m.find()) n.merge(m.group(1), m.groupCount() < 2 ? 1 : Integer.parseInt(m.group(2)), Integer::sum);
        return n;
    }

    @Test
    void chaqueBossSaChanceEtSonArme() {
        ArsenalConfig c = Arsenal.config;
        // Dragon, warden and mod-boss chances at 100 % give the croc and the echo; the wither and
        // elder guardian at 0 and the zombie give nothing.
        c.chanceDragonPourcent = c.chanceWardenPourcent = c.chanceBossDeModsPourcent = 100;
        c.chanceWitherPourcent = c.chanceGardienAncienPourcent = 0;
        assertEquals(Map.of("croc_du_dragon", 1, "echo_du_gardien", 1),
                tuer(2000, "ender_dragon", "wither", "warden", "elder_guardian", "zombie"));
        c.chanceDragonPourcent = c.chanceWardenPourcent = c.chanceBossDeModsPourcent = 0;
        // With the chances swapped, the wither and elder guardian give their weapons, and the mod
        // boss at 0 gives none.
        c.chanceWitherPourcent = c.chanceGardienAncienPourcent = 100;
        assertEquals(Map.of("faux_du_wither", 1, "lame_des_abysses", 1),
                tuer(2100, "ender_dragon", "wither", "warden", "elder_guardian", "autremod:titan"));
        // Un boss d'un autre mod : 25 %, l'une des six au hasard.
        c.chanceBossDeModsPourcent = 25;
        // 400 mod bosses at 25 % should give about 100 drops, within 40, covering all six types.
        String[] titans = new String[400];
        Arrays.fill(titans, "autremod:titan");
        Map<String, Integer> n = tuer(2200, titans);
        assertEquals(6, n.size());
        assertEquals(100, n.values().stream().mapToInt(i -> i).sum(), 40);
    }

    private static Map<String, Integer> butin(String table, int fois) {
        return compter("arsenal:(\\w+) (\\d+) ", jeu.executer("loot " + table + " " + fois));
    }

    /** Les tables de butin relues (comme au rechargement des données) avec ce pourcentage. */
    private static Map<String, Integer> butin(double pct, String table, int fois) {
        Arsenal.config.chanceCoffrePourcent = pct;
        Butins.charger();
        return butin(table, fois);
    }

    @Test
    void poidsDesLegendairesDansLesCoffres() {
        try {
            // 1 % : 0,1 % par arme de boss, 0,3 % pour le marteau et la dague.
            Map<String, Integer> n = butin(1, "chests/simple_dungeon", 1000000);
            for (Legendaires.Type t : Legendaires.Type.values()) {
                boolean coffre = t == MARTEAU_DU_TONNERRE || t == DAGUE_DE_L_OMBRE;
                // Per million rolls: 1000 for each boss weapon, 3000 for the hammer and the
                // dagger.
                assertEquals(coffre ? 3000 : 1000, n.get(t.id), coffre ? 250 : 150, t.id);
            }
            // A mob's loot table gets no legendaries.
            assertTrue(butin("entities/zombie", 10000).isEmpty());
            // 0,01 % : chaque poids arrondi à 0 remonte à 1 sur 10 000.
            n = butin(0.01, "chests/desert_pyramid", 1000000);
            for (Legendaires.Type t : Legendaires.Type.values()) assertEquals(100, n.get(t.id), 45, t.id);
            // At 0 % nothing is added.
            assertTrue(butin(0, "chests/end_city_treasure", 10000).isEmpty());
        } finally {
            // Puts back 1.5 % and reloads the tables, so other tests see the usual loot.
            Arsenal.config.chanceCoffrePourcent = 1.5;
            Butins.charger();
        }
    }

    private static String clic(String j, Legendaires.Type t, int niveau) {
        // Gives a new weapon, sets its level with the admin command, then uses it once; returns
        // that use's output.
        jeu.executer("give " + j + " arsenal:" + t.id + " 1 mainhand");
        jeu.executer(j + " /arsenal admin niveau " + niveau);
        return jeu.executer("use " + j);
    }

    private static void refus(Legendaires.Type t, int niveau, String nom) {
        // One level below the unlock, the use is refused with the message and starts no cooldown.
        assertTrue(clic("Dana", t, niveau - 1).contains("✖ " + nom + " se débloque au niveau " + niveau
                + " de l'arme (elle est niveau " + (niveau - 1) + ")."));
        assertFalse(jeu.joueur("Dana").method_7357().method_7904(t.item));
    }

    private static void recharge(Legendaires.Type t, int ticks) {
        // The cooldown is running from the earlier use, so this use hits nothing. It is still on
        // after ticks − 1 ticks and over after one more.
        assertFalse(jeu.executer("use Dana").contains("takes"));
        jeu.executer("tick " + (ticks - 1));
        assertTrue(jeu.joueur("Dana").method_7357().method_7904(t.item));
        jeu.executer("tick");
        assertFalse(jeu.joueur("Dana").method_7357().method_7904(t.item));
    }

    @Test
    void pouvoirsDuClicDroit() {
        joueur("Dana", 4000);
        int z = invoquer("zombie 4000.5 64 3.5");
        refus(CROC_DU_DRAGON, 10, "Le Souffle de feu");
        // Croc: 8.8 at level 10 with a 200-tick cooldown; 20.8 at level 30 with 120 ticks.
        assertEquals(8.8, degats(clic("Dana", CROC_DU_DRAGON, 10), z));
        assertTrue(etat(z).contains("on fire"));
        recharge(CROC_DU_DRAGON, 200);
        assertEquals(20.8, degats(clic("Dana", CROC_DU_DRAGON, 30), z));
        recharge(CROC_DU_DRAGON, 120);

        jeu.executer("tp Dana 4100.5 64 0.5");
        z = invoquer("zombie 4100.5 64 5.5");
        refus(FAUX_DU_WITHER, 20, "Les Crânes");
        // Faux: 9.6 damage and wither level 2 for 100 ticks, then a 160-tick cooldown.
        assertEquals(9.6, degats(clic("Dana", FAUX_DU_WITHER, 20), z));
        assertTrue(etat(z).contains("minecraft:wither 2 (100 ticks)"));
        recharge(FAUX_DU_WITHER, 160);

        jeu.executer("tp Dana 4200.5 64 0.5");
        z = invoquer("zombie 4200.5 64 12.5");
        int loin = invoquer("zombie 4200.5 64 18.5");
        refus(ECHO_DU_GARDIEN, 10, "L'Onde sonique");
        // Echo at level 10 reaches the zombie 12 blocks away for 11 but not the one at 18, with a
        // 300-tick cooldown. At level 30 the far one takes 20.8, and the cooldown is 200 ticks.
        String onde = clic("Dana", ECHO_DU_GARDIEN, 10);
        assertEquals(11, degats(onde, z));
        assertEquals(0, degats(onde, loin));
        recharge(ECHO_DU_GARDIEN, 300);
        assertEquals(20.8, degats(clic("Dana", ECHO_DU_GARDIEN, 30), loin));
        recharge(ECHO_DU_GARDIEN, 200);

        jeu.executer("tp Dana 4300.5 64 0.5");
        refus(LAME_DES_ABYSSES, 20, "La Ruée");
        // The rush carries Dana past z 5 within 10 ticks. With those 10 ticks, the cooldown ends
        // 80 ticks after the use.
        clic("Dana", LAME_DES_ABYSSES, 20);
        jeu.executer("tick 10");
        assertTrue(jeu.joueur("Dana").method_23321() > 5);
        recharge(LAME_DES_ABYSSES, 70);

        jeu.executer("tp Dana 4400.5 64 0.5");
        int pres = invoquer("zombie 4400.5 64 2.5");
        loin = invoquer("zombie 4400.5 64 24.5");
        refus(MARTEAU_DU_TONNERRE, 10, "Le Jugement");
        // Hammer at level 10 strikes the zombie 24 blocks away for 8.8 and leaves the one 2 blocks
        // away untouched.
        String jugement = clic("Dana", MARTEAU_DU_TONNERRE, 10);
        assertEquals(8.8, degats(jugement, loin));
        assertEquals(0, degats(jugement, pres));
        recharge(MARTEAU_DU_TONNERRE, 200);
        jeu.executer("set Dana sneaking true");
        // While sneaking at level 19 the near zombie is not hurt. The 200 ticks let any cooldown
        // end.
        assertEquals(0, degats(clic("Dana", MARTEAU_DU_TONNERRE, 19), pres));
        jeu.executer("tick 200");
        // At level 20 a sneaking use hits the near zombie for 7.2 with slowness 4 and misses the
        // far one. The cooldown is 240 ticks.
        String choc = clic("Dana", MARTEAU_DU_TONNERRE, 20);
        assertEquals(7.2, degats(choc, pres));
        assertEquals(0, degats(choc, loin));
        assertTrue(etat(pres).contains("minecraft:slowness 4"));
        recharge(MARTEAU_DU_TONNERRE, 240);
        jeu.executer("set Dana sneaking false");

        jeu.executer("tp Dana 4500.5 64 0.5");
        refus(DAGUE_DE_L_OMBRE, 20, "Le Pas de l'ombre");
        // With no monster in sight the dagger refuses and starts no cooldown.
        assertTrue(clic("Dana", DAGUE_DE_L_OMBRE, 20).contains("Aucun monstre visé (24 blocs max)."));
        assertFalse(jeu.joueur("Dana").method_7357().method_7904(DAGUE_DE_L_OMBRE.item));
        invoquer("zombie 4500.5 64 10.5");
        jeu.executer("use Dana");
        // The shadow step puts Dana at z ≈ 9.3, short of the zombie at 10.5.
        assertEquals(9.3, jeu.joueur("Dana").method_23321(), 0.01);
        recharge(DAGUE_DE_L_OMBRE, 160);
    }

    /** Erin (en 5000, regard vers +Z) frappe un zombie tourné vers +Z, à {@code angle} degrés de son dos. */
    private static double coup(double angle) {
        double a = Math.toRadians(angle);
        // Angle 0 puts the zombie 2 blocks straight ahead at z 2.5, so Erin stands behind it.
        // Angle 180 puts it at z −1.5, facing her.
        int z = invoquer("zombie " + (5000.5 - 2 * Math.sin(a)) + " 64 " + (0.5 + 2 * Math.cos(a)));
        return degats(jeu.executer("attack Erin " + z), z);
    }

    @Test
    void coupDansLeDosEtMaree() {
        joueur("Erin", 5000);
        jeu.executer("give Erin arsenal:dague_de_l_ombre 1 mainhand");
        // De dos jusqu'à ~70° de l'axe : ×2 ; au-delà, de côté ou de face : ×1.
        assertEquals(12, coup(0));
        // Up to 65° the hit counts as from behind and doubles; from 75° on, the dagger does a
        // plain 6.
        assertEquals(12, coup(65));
        assertEquals(6, coup(75));
        assertEquals(6, coup(90));
        assertEquals(6, coup(180));
        jeu.executer("Erin /arsenal admin niveau 30");
        // At level 30 the back stab does 23.4.
        assertEquals(23.4, coup(0), 0.01);
        // Lame des Abysses niveau 10 : ×1,5 sous la pluie ou cible dans l'eau, dans tous les sens.
        jeu.executer("give Erin arsenal:lame_des_abysses 1 mainhand");
        jeu.executer("Erin /arsenal admin niveau 10");
        // Lame at level 10 does 8.8 from any side, and 8.8 × 1.5 = 13.2 in rain or against a
        // target in water.
        assertEquals(8.8, coup(180), 0.01);
        jeu.executer("set Erin rain true");
        assertEquals(13.2, coup(180), 0.01);
        jeu.executer("set Erin rain false");
        // This zombie is 2 blocks ahead of Erin; it is marked as in water with rain off.
        int z = invoquer("zombie 5000.5 64 2.5");
        jeu.executer("set " + z + " inwater true");
        assertEquals(13.2, degats(jeu.executer("attack Erin " + z), z), 0.01);
    }

    @Test
    void pasDeChuteDurantLaRuee() {
        joueur("Fred", 6000);
        joueur("Gina", 6100);
        clic("Fred", LAME_DES_ABYSSES, 20);
        // After 79 ticks the rush's protection still covers the next tick.
        jeu.executer("tick 79");
        // Protégé jusqu'au 80e tick inclus, et lui seul.
        jeu.executer("set Fred fall 10");
        jeu.executer("set Gina fall 10");
        String chute = jeu.executer("tick");
        assertFalse(chute.contains("Fred#"));
        // Gina, who did not rush, takes 7 from her 10-block fall on that same tick.
        assertTrue(chute.contains("takes 7 (fall)"));
        jeu.executer("set Fred fall 10");
        // One tick later Fred's protection is over and he takes the same 7.
        assertTrue(jeu.executer("tick").contains("Fred#" + jeu.joueur("Fred").method_5628() + " takes 7 (fall)"));
    }

    private static String foudre(String don) {
        // Gives Hugo the item, strikes lightning at his spot and returns the output of the next
        // tick.
        jeu.executer("give Hugo " + don);
        jeu.executer("summon lightning_bolt 7000.5 64 0.5");
        return jeu.executer("tick");
    }

    @Test
    void leMarteauProtegeDeLaFoudre() {
        joueur("Hugo", 7000);
        // The hammer protects from lightning in the main hand or the off hand. With a shield in
        // its place Hugo takes 5.
        assertFalse(foudre("arsenal:marteau_du_tonnerre 1 mainhand").contains("(lightning_bolt)"));
        jeu.executer("give Hugo minecraft:diamond_sword 1 mainhand");
        assertFalse(foudre("arsenal:marteau_du_tonnerre 1 offhand").contains("(lightning_bolt)"));
        assertTrue(foudre("minecraft:shield 1 offhand").contains("takes 5 (lightning_bolt)"));
    }
}
