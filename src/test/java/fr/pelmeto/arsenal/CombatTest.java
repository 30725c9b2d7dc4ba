/*
 * Checks through the game's commands that a weapon's level and bonus ranks change combat. It
 * covers melee hits and arrows, life steal, chance-based on-hit effects, extra experience, and the
 * factors that Combat.modifierDegats applies. It also checks the reach and attack speed modifiers
 * written by Armes.majAffichage. Each call to arme puts a new item in Alice's main hand, so the
 * weapon in play is always the last one created.
 */
package fr.pelmeto.arsenal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


/** Job 5: the level and the bonuses of a weapon in combat, through the damage mixin and the damage events. */
class CombatTest extends Partie {
    static class_3222 alice;

    @BeforeAll
    static void demarrer() {
        jeu.executer("join Alice");
        alice = jeu.joueur("Alice");
    }

    /** A new weapon in Alice's main hand, at this level, with these ranks (id, rank, ...). */
    static class_1799 arme(String item, int niveau, Object... rangs) {
        jeu.executer("give Alice " + item + " 1 mainhand");
        class_1799 arme = alice.method_6047();
        Armes.definirNiveau(arme, niveau);
        ProgressionTest.rangs(arme, rangs);
        Armes.majAffichage(arme);
        return arme;
    }

    static class_1309 mob(String type) {
        // The second word of the summon output is the entity id.
        return (class_1309) jeu.cible(jeu.executer("summon " + type).split(" ")[1]);
    }

    /** Alice hits (or shoots) the target once its hurt time is over; returns the health it lost. */
    static float coup(String verbe, class_1309 cible) {
        // Running 20 ticks first lets the target's hurt time end, so the hit is not absorbed. The
        // result is the health lost, or 0 if the hit did nothing.
        jeu.executer("tick 20");
        float avant = cible.method_6032();
        jeu.executer(verbe + " Alice " + cible.method_5628());
        return avant - cible.method_6032();
    }

    @Test
    void lesBonusAgissentEnCombat() {
        class_1309 zombie = mob("zombie");
        arme("minecraft:diamond_sword", 10, "tranchant", 1);
        // Sword base 7 × 1.10 for level 10 × 1.05 for tranchant rank 1. The bow's 6 gets only the
        // level factor.
        assertEquals(7 * 1.10 * 1.05, coup("attack", zombie), 1e-4);
        arme("minecraft:bow", 10);
        assertEquals(6 * 1.10, coup("shoot", zombie), 1e-4);

        // At level 0 with no damage bonus the hit stays 7. vol_de_vie rank 5 heals 20 % of it, so
        // 10 + 1.4 = 11.4.
        arme("minecraft:diamond_sword", 0, "vol_de_vie", 5);
        zombie.method_6033(20);
        jeu.executer("set Alice health 10");
        assertEquals(7, coup("attack", zombie), 1e-4);
        assertEquals(10 + 7 * 0.2, alice.method_6032(), 1e-4);

        arme("minecraft:diamond_sword", 0, "flamme", 3, "venin", 3, "gel", 3, "foudre", 3);
        Set<String> effets = new HashSet<>();
        // The four effects are chance-based, so the loop makes up to 400 hits until all four have
        // been seen. Health is reset to 20 before each hit so the zombie survives.
        for (int i = 0; i < 400 && effets.size() < 4; i++) {
            zombie.method_6033(20);
            coup("attack", zombie);
            if (zombie.method_5809()) effets.add("feu");
            if (zombie.method_6059(class_1294.field_5899)) effets.add("poison");
            if (zombie.method_6059(class_1294.field_5909)) effets.add("lenteur");
            if (jeu.executer("entities").contains(" lightning_bolt ")) effets.add("foudre");
        }
        assertEquals(Set.of("feu", "poison", "lenteur", "foudre"), effets);

        arme("minecraft:diamond_sword", 0, "sagesse", 2);
        zombie = mob("zombie");
        // With 1 health the zombie dies from the hit. With sagesse rank 2 the kill is expected to
        // leave orbs worth 5 and 3.
        zombie.method_6033(1);
        coup("attack", zombie);
        String entites = jeu.executer("entities");
        assertTrue(entites.contains(" experience_orb[5] ") && entites.contains(" experience_orb[3] "));
    }

    @Test
    void chaqueBonusMultiplieLesDegats() {
        // A player-attack damage source from Alice. It lets modifierDegats be called directly with
        // 10 without a real hit.
        class_1282 coup = alice.method_51469().method_48963().method_48802(alice);
        class_1309 zombie = mob("zombie"), wither = mob("wither");
        arme("minecraft:iron_sword", 10);
        // Level 10 alone: 10 × 1.10 = 11. tranchant rank 3: 10 × 1.15 = 11.5, so 5 % per rank.
        assertEquals(11, Combat.modifierDegats(zombie, coup, 10), 1e-4);
        arme("minecraft:iron_sword", 0, "tranchant", 3);
        assertEquals(11.5, Combat.modifierDegats(zombie, coup, 10), 1e-4);
        arme("minecraft:iron_sword", 0, "execution", 2);
        // execution rank 2 adds nothing at 6.5 health but gives 10 × 1.30 = 13 at 6 health. Its
        // health threshold lies between those two values.
        zombie.method_6033(6.5f);
        assertEquals(10, Combat.modifierDegats(zombie, coup, 10), 1e-4);
        zombie.method_6033(6);
        assertEquals(13, Combat.modifierDegats(zombie, coup, 10), 1e-4);
        arme("minecraft:iron_sword", 0, "tueur_de_boss", 2);
        // tueur_de_boss rank 2 leaves the zombie at 10 and gives the wither 10 × 1.24.
        assertEquals(10, Combat.modifierDegats(zombie, coup, 10), 1e-4);
        assertEquals(12.4, Combat.modifierDegats(wither, coup, 10), 1e-4);
        arme("minecraft:iron_sword", 10, "tranchant", 1, "execution", 1, "tueur_de_boss", 1);
        wither.method_6033(90);
        // The factors multiply: level 1.10, tranchant 1.05, execution 1.15 (the wither at 90
        // health counts as low), tueur_de_boss 1.12.
        assertEquals(10 * 1.10 * 1.05 * 1.15 * 1.12, Combat.modifierDegats(wither, coup, 10), 1e-4);

        arme("minecraft:iron_sword", 0, "critique", 5);
        Set<Float> degats = new HashSet<>();
        // critique rank 5 gives either the plain 10 or 17.5 (× 1.75). Across 300 calls both
        // values, and only those, must appear.
        for (int i = 0; i < 300; i++) degats.add(Combat.modifierDegats(zombie, coup, 10));
        assertEquals(Set.of(10f, 17.5f), degats);

        // A non-weapon in hand leaves the amount unchanged.
        arme("minecraft:bread", 0);
        assertEquals(10, Combat.modifierDegats(zombie, coup, 10), 1e-4);
    }

    @Test
    void allongeEtRapiditeRemplacentLeursModificateurs() {
        // Updating twice with higher ranks must replace the arsenal modifiers rather than add
        // more. Exactly one of each remains, at 0.90 and 0.16, scaled by 100 and rounded.
        class_1799 epee = arme("minecraft:diamond_sword", 0, "allonge", 1, "rapidite", 1);
        Armes.majAffichage(epee);
        ProgressionTest.rangs(epee, "allonge", 3, "rapidite", 2);
        Armes.majAffichage(epee);
        List<String> arsenal = epee.method_57825(class_9334.field_49636, class_9285.field_49326).comp_2393().stream()
                .filter(e -> e.comp_2396().comp_2447().method_12836().equals("arsenal"))
                .map(e -> e.comp_2396().comp_2447().method_12832() + " " + Math.round(e.comp_2396().comp_2449() * 100)).toList();
        assertEquals(List.of("allonge 90", "rapidite 16"), arsenal);
        // A tick lets the player's attributes pick up the item's modifiers. Reach becomes 3.9 and
        // speed becomes (4 − 2.4) × 1.16.
        jeu.executer("tick");
        assertEquals(3.9, alice.method_5996(class_5134.field_47759).method_6194(), 1e-6);
        assertEquals((4 - 2.4) * 1.16, alice.method_5996(class_5134.field_23723).method_6194(), 1e-6);
    }
}
