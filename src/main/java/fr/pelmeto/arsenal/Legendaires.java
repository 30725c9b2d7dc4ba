/*
 * Defines six legendary swords whose powers unlock by weapon level, read through Armes.niveau. It
 * registers them as items, adds them to the combat tab and to every chest loot table, and
 * implements their right-click powers, on-hit effects, held passives, damage immunities and boss
 * drops. The Type enum holds each weapon's stats and power list, and enregistrer fills Type.item,
 * which nouvelle and the loot pool read afterwards. ArmeLegendaire sends right-clicks to
 * utiliserPouvoir and, every 20 ticks of world time, inventory ticks to tenue. Area powers filter
 * their targets through cibleDeZone. protegerChute writes the chuteProtegee map and
 * autoriserDegats reads it.
 */
package fr.pelmeto.arsenal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1321;
import net.minecraft.class_1510;
import net.minecraft.class_1528;
import net.minecraft.class_1538;
import net.minecraft.class_1542;
import net.minecraft.class_1550;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1829;
import net.minecraft.class_1834;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3966;
import net.minecraft.class_44;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_6862;
import net.minecraft.class_7260;
import net.minecraft.class_73;
import net.minecraft.class_77;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_9300;
import net.minecraft.class_9334;

/**
 * Les 6 armes légendaires : chacune a ses pouvoirs qui se débloquent au niveau
 * de l'arme.
 *
 * Pour ajouter une 7e légendaire :
 *   1. une valeur de plus dans {@link Type} ;
 *   2. le cas dans {@code utiliserPouvoir} (et {@code surCoup}, {@code tenue}
 *      et {@code multiplicateur} si elle en a besoin).
 */
public final class Legendaires {

    /** Un pouvoir débloqué au niveau d'arme requis. */
    public record Pouvoir(int niveau, String nom, String description) {}

    /** Les 6 légendaires. Origine = d'où elle vient dans le jeu (coffre ou
     *  boss). */
    public enum Type {
        /**
         * degatsBase and vitesse feed the attribute builder in enregistrer. The Pouvoir levels
         * here only drive the tooltip and niveauAtteint; utiliserPouvoir, surCoup and tenue
         * hard-code the same thresholds of 10, 20 and 30, so a level changed here must also be
         * changed there.
         */
        CROC_DU_DRAGON("croc_du_dragon", "Croc du Dragon", "Lâchée par l'Ender Dragon",
                4, -2.4f, List.of(
                new Pouvoir(0, "Flammes", "Tes coups enflamment la cible."),
                new Pouvoir(10, "Souffle de feu", "Clic droit : souffle de feu devant toi (recharge 10 s)."),
                new Pouvoir(20, "Peau de dragon", "Résistance au feu tant que tu la tiens."),
                new Pouvoir(30, "Fureur du dragon", "Le souffle fait 2× plus de dégâts et recharge en 6 s."))),
        FAUX_DU_WITHER("faux_du_wither", "Faux du Wither", "Lâchée par le Wither",
                6, -3.0f, List.of(
                new Pouvoir(0, "Flétrissure", "Tes coups infligent Wither II."),
                new Pouvoir(10, "Moisson", "Tu récupères 10 % des dégâts infligés."),
                new Pouvoir(20, "Crânes", "Clic droit : tire 3 crânes de Wither (recharge 8 s)."),
                new Pouvoir(30, "Aura de mort", "Les monstres autour de toi sont flétris en permanence."))),
        ECHO_DU_GARDIEN("echo_du_gardien", "Écho du Gardien", "Lâchée par le Warden",
                4, -2.4f, List.of(
                new Pouvoir(0, "Écho", "Tes coups ralentissent et affaiblissent la cible."),
                new Pouvoir(10, "Onde sonique", "Clic droit : onde sonique qui traverse l'armure (recharge 15 s)."),
                new Pouvoir(20, "Sens du Gardien", "Vision nocturne, et les monstres proches brillent quand tu la tiens."),
                new Pouvoir(30, "Hurlement", "L'onde fait 16 dégâts, va plus loin et recharge en 10 s."))),
        LAME_DES_ABYSSES("lame_des_abysses", "Lame des Abysses", "Lâchée par le Gardien ancien",
                3, -2.2f, List.of(
                new Pouvoir(0, "Enfant des mers", "Respiration aquatique et nage rapide quand tu la tiens dans l'eau."),
                new Pouvoir(10, "Marée", "+50 % de dégâts dans l'eau ou sous la pluie."),
                new Pouvoir(20, "Ruée", "Clic droit : te propulse en avant, sans dégâts de chute (recharge 4 s)."),
                new Pouvoir(30, "Abysses", "Les monstres dans l'eau autour de toi subissent des dégâts."))),
        /**
         * enregistrer compares against this constant and DAGUE_DE_L_OMBRE by identity to give them
         * triple chest-loot weight, so a new chest-only weapon must be added to that test as well.
         */
        MARTEAU_DU_TONNERRE("marteau_du_tonnerre", "Marteau du Tonnerre", "Trouvé dans les coffres de structures",
                7, -3.2f, List.of(
                new Pouvoir(0, "Tonnerre", "10 % de chance de foudroyer la cible. Les éclairs ne te touchent pas."),
                new Pouvoir(10, "Jugement", "Clic droit : la foudre frappe là où tu regardes (recharge 10 s)."),
                new Pouvoir(20, "Onde de choc", "Accroupi + clic droit : repousse et assomme les monstres autour (recharge 12 s)."),
                new Pouvoir(30, "Tempête", "30 % de chance de foudroyer la cible."))),
        DAGUE_DE_L_OMBRE("dague_de_l_ombre", "Dague de l'Ombre", "Trouvée dans les coffres de structures",
                1, -1.6f, List.of(
                new Pouvoir(0, "Coup dans le dos", "Dégâts ×2 quand tu frappes une cible de dos."),
                new Pouvoir(10, "Disparition", "Invisible 4 s après avoir tué un monstre."),
                new Pouvoir(20, "Pas de l'ombre", "Clic droit : téléportation derrière le monstre visé (recharge 8 s)."),
                new Pouvoir(30, "Assassin", "Dégâts ×3 dans le dos."))),
        ;

        public final String id;
        public final String nom;
        public final String origine;
        public final int degatsBase;
        public final float vitesse;
        public final List<Pouvoir> pouvoirs;
        /**
         * Stays null until enregistrer runs. nouvelle and the chest loot pool both read it, so
         * neither may run before registration.
         */
        public class_1792 item; // rempli à l'enregistrement

        Type(String id, String nom, String origine, int degatsBase, float vitesse, List<Pouvoir> pouvoirs) {
            this.id = id;
            this.nom = nom;
            this.origine = origine;
            this.degatsBase = degatsBase;
            this.vitesse = vitesse;
            this.pouvoirs = pouvoirs;
        }

        /** Le Type d'un id (null si inconnu). */
        public static Type parId(String id) {
            // The match ignores case, so "Croc_Du_Dragon" resolves to CROC_DU_DRAGON. A null or
            // unknown id matches nothing and falls through to null.
            for (Type t : values()) if (t.id.equalsIgnoreCase(id)) return t;
            return null;
        }
    }

    /** Épée légendaire, avec ses pouvoirs en bas d'infobulle. */
    public static final class ArmeLegendaire extends class_1829 {
        public final Type type;

        public ArmeLegendaire(Type type, class_1792.class_1793 props) {
            // Uses the same class_1834.field_22033 constant that enregistrer passes to
            // method_57394 when building the attributes, so the two stay consistent.
            super(class_1834.field_22033, props);
            this.type = type;
        }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
            // When world.method_8608() is true this returns method_22430 without acting. Powers
            // run only otherwise, and only for a class_3222 user.
            class_1799 stack = user.method_5998(hand);
            if (world.method_8608()) return class_1271.method_22430(stack);
            if (user instanceof class_3222 player) {
                // A power that ran returns method_29237(stack, false). A refused one (cooldown,
                // locked level, no target) returns method_22430.
                return utiliserPouvoir(player, stack, hand, this)
                        ? class_1271.method_29237(stack, false) : class_1271.method_22430(stack);
            }
            return class_1271.method_22430(stack);
        }

        @Override
        public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
            // The 20-tick gate makes tenue run about once per second. tenue then checks that this
            // stack is the one in a hand, because this hook fires for the stack wherever it sits.
            if (!world.method_8608() && entity instanceof class_3222 player
                    && world.method_8510() % 20 == 0) {
                tenue(player, stack, this);
            }
        }

        @Override
        public void method_7851(class_1799 stack, class_1792.class_9635 context,
                                List<class_2561> tooltip, class_1836 type) {
            // A level of 15, for example, ticks the level 0 and 10 powers and crosses out 20 and
            // 30. The level 0 power prints without the "Niv." prefix.
            int niv = Armes.niveau(stack);
            tooltip.add(class_2561.method_43470("✦ Arme légendaire — " + this.type.origine)
                    .method_27692(class_124.field_1065));
            for (Pouvoir p : this.type.pouvoirs) {
                boolean obtenu = niv >= p.niveau();
                tooltip.add(class_2561.method_43470((obtenu ? " ✔ " : " ✖ ")
                                + (p.niveau() > 0 ? "Niv. " + p.niveau() + " — " : "") + p.nom())
                        .method_27692(obtenu ? class_124.field_1054 : class_124.field_1063));
                tooltip.add(class_2561.method_43470("     " + p.description())
                        .method_27692(obtenu ? class_124.field_1080 : class_124.field_1063));
            }
        }
    }

    /** Les 6 armes, dans l'onglet combat. Remplies par {@link #enregistrer}. */
    public static final List<class_1792> TOUTES = new ArrayList<>();

    /**
     * Each Type is registered under the "arsenal" namespace with its id. Its properties carry
     * attributes from degatsBase and vitesse, a class_9300(true) component, and a translated name
     * "item.arsenal.<id>" in a fixed colour. The returned item is stored in Type.item and appended
     * to TOUTES, in enum order.
     */
    public static void enregistrer() {
        for (Type type : Type.values()) {
            class_1792.class_1793 props = new class_1792.class_1793()
                    .method_57348(class_1829.method_57394(class_1834.field_22033,
                            type.degatsBase, type.vitesse))
                    .method_7894(class_1814.field_8904).method_24359()
                    .method_57349(class_9334.field_49630, new class_9300(true))
                    .method_57349(class_9334.field_50239,
                            class_2561.method_43471("item.arsenal." + type.id)
                                    .method_27692(class_124.field_1065));
            // Type.item must be the registered instance, because loot entries, nouvelle and the
            // item-cooldown checks all use this object.
            type.item = class_2378.method_10230(class_7923.field_41178,
                    class_2960.method_60655("arsenal", type.id), new ArmeLegendaire(type, props));
            TOUTES.add(type.item);
        }
        // The listener reads TOUTES when the tab is built, so it lists every weapon appended by
        // the loop above.
        ItemGroupEvents.modifyEntriesEvent(
                class_5321.method_29179(class_7924.field_44688, class_2960.method_60656("combat")))
                .register(entries -> {
                    for (class_1792 arme : TOUTES) entries.method_45421(arme);
                });

        // Ajoute aux coffres ("chests/...") un pool d'un tirage : chaque
        // légendaire avec un poids tiré de la config, le reste du total de
        // 10 000 en entrée vide.
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registres) -> {
            // The config is read each time a loot table is modified, not once at registration. A
            // value of zero or less adds no pool.
            double pct = Arsenal.config.chanceCoffrePourcent;
            if (pct <= 0) return;
            // Only tables whose path starts with "chests/" get the extra pool. Entity and other
            // tables are left alone.
            if (!key.method_29177().method_12832().startsWith("chests/")) return;

            // The new pool makes a single roll and sits beside the table's existing pools, so the
            // normal chest loot is kept.
            class_55.class_56 notreLoot = class_55.method_347()
                    .method_352(class_44.method_32448(1.0f));
            int poidsLegendaires = 0;

            // Marteau et dague (armes de coffre) pèsent 3× plus que celles des boss.
            for (Type type : Type.values()) {
                // With pct = 0.5, the four boss weapons weigh round(5) = 5 each and the two chest
                // weapons round(15) = 15 each, for a total of 50 out of 10 000. Any legendary then
                // comes up in 0.5 % of chests, so the total chance equals pct percent. The floor
                // of 1 matters for tiny values: with pct = 0.01, round(0.1) = 0 is raised to 1.
                int poids = Math.max(1, (int) Math.round(pct *
                        (type != Type.MARTEAU_DU_TONNERRE && type != Type.DAGUE_DE_L_OMBRE ? 10.0 : 30.0)));
                notreLoot.method_351(class_77.method_411(type.item).method_437(poids));
                poidsLegendaires += poids;
            }
            // The empty entry fills the total up to 10 000. From pct = 100 upward the legendary
            // weights alone reach 10 000, the empty weight clamps to 1, and nearly every roll
            // gives a legendary.
            notreLoot.method_351(class_73.method_401().method_437(Math.max(1, 10000 - poidsLegendaires)));

            tableBuilder.method_336(notreLoot);
        });
    }

    // ─── État sur l'item ────────────────────────────────────────────────────

    /** Le type d'une arme légendaire (null si l'item n'en est pas une). */
    public static Type type(class_1799 stack) {
        // A null stack, or one holding any other item, gives null, so callers can pass a hand
        // stack directly.
        return stack != null && stack.method_7909() instanceof ArmeLegendaire a ? a.type : null;
    }

    /**
     * Starts the weapon at level 0 through Armes. type.item must already be registered, or the
     * stack is built from null.
     */
    public static class_1799 nouvelle(Type type) {
        class_1799 stack = new class_1799(type.item);
        Armes.definirNiveau(stack, 0);
        return stack;
    }

    public static List<class_2561> lignesLore(class_1799 stack, int niveau) {
        return List.of();
    }

    // ─── Pouvoir actif (clic droit) ─────────────────────────────────────────

    /** Les pouvoirs actifs d'une légendaire (clic droit).
     *  true = le pouvoir a été utilisé. */
    public static boolean utiliserPouvoir(class_3222 player, class_1799 stack, class_1268 hand,
                                          ArmeLegendaire arme) {
        // Cooldowns are keyed on the item object arme, so every stack of the same legendary shares
        // one cooldown for a player. While it runs, the click is refused with no message.
        if (player.method_7357().method_7904(arme)) return false;
        int niv = Armes.niveau(stack);
        class_3218 world = player.method_51469();
        // In each case, the power is checked against its unlock level and performed before the
        // cooldown is set. A refusal returns false before any cooldown, so a refused click costs
        // nothing.
        switch (arme.type) {
            case CROC_DU_DRAGON -> {
                if (!debloque(player, stack, 10, "Le Souffle de feu")) return false;
                // At level 30 the breath deals 16 instead of 8 and the cooldown drops from 200 to
                // 120 ticks, the 10 s and 6 s of the power text at 20 ticks per second.
                souffle(player, world, niv >= 30 ? 16f : 8f);
                player.method_7357().method_7906(arme, niv >= 30 ? 120 : 200);
            }
            case FAUX_DU_WITHER -> {
                if (!debloque(player, stack, 20, "Les Crânes")) return false;
                // Three skulls fan out at yaw offsets of -7, 0 and +7 degrees. Each skull hits at
                // most its own first target.
                for (int i = -1; i <= 1; i++) cranes(player, world, i * 7f);
                world.method_8396(null, player.method_24515(),
                        class_3417.field_14588, class_3419.field_15248, 1f, 1f);
                player.method_7357().method_7906(arme, 160);
            }
            case ECHO_DU_GARDIEN -> {
                if (!debloque(player, stack, 10, "L'Onde sonique")) return false;
                // Level 30 raises the range from 15 to 20 blocks, the damage from 10 to 16, and
                // cuts the cooldown from 300 to 200 ticks.
                ondeSonique(player, world, niv >= 30 ? 20 : 15, niv >= 30 ? 16f : 10f);
                player.method_7357().method_7906(arme, niv >= 30 ? 200 : 300);
            }
            case LAME_DES_ABYSSES -> {
                if (!debloque(player, stack, 20, "La Ruée")) return false;
                class_243 v = player.method_5720();
                // Horizontal look is scaled by 1.8. Vertical lift is at least 0.25: looking
                // straight down gives -1.2 + 0.25 = -0.95, clamped to 0.25, and looking straight
                // up gives 1.45.
                player.method_18800(v.field_1352 * 1.8, Math.max(0.25, v.field_1351 * 1.2 + 0.25), v.field_1350 * 1.8);
                player.field_6037 = true;
                // The 80-tick fall protection equals the dash cooldown, so a new Ruée renews the
                // window just as the cooldown ends.
                protegerChute(player, 80);
                world.method_14199(class_2398.field_11247, player.method_23317(), player.method_23318() + 1,
                        player.method_23321(), 30, 0.4, 0.5, 0.4, 0.1);
                world.method_14199(class_2398.field_11204, player.method_23317(), player.method_23318() + 0.5,
                        player.method_23321(), 12, 0.3, 0.2, 0.3, 0.05);
                world.method_8396(null, player.method_24515(),
                        class_3417.field_14606.comp_349(), class_3419.field_15248, 1f, 1f);
                player.method_7357().method_7906(arme, 80);
            }
            case MARTEAU_DU_TONNERRE -> {
                // This branch skips debloque: below level 20 the method_5715() click does not warn
                // about Onde de choc and falls through to Jugement. The break still reaches the
                // arm swing and returns true.
                if (player.method_5715() && niv >= 20) {
                    ondeDeChoc(player, world);
                    player.method_7357().method_7906(arme, 240);
                    break;
                }
                if (!debloque(player, stack, 10, "Le Jugement")) return false;
                // La foudre tombe sur le bloc visé (48 blocs), sinon 24 blocs devant.
                class_243 oeil = player.method_33571();
                class_243 fin = oeil.method_1019(player.method_5720().method_1021(48));
                class_239 hit = world.method_17742(new class_3959(oeil, fin,
                        class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
                class_243 epicentre = hit.method_17783() == class_239.class_240.field_1333
                        ? oeil.method_1019(player.method_5720().method_1021(24)) : hit.method_17784();
                foudre(player, world, epicentre, 3, 8f);
                player.method_7357().method_7906(arme, 200);
            }
            case DAGUE_DE_L_OMBRE -> {
                if (!debloque(player, stack, 20, "Le Pas de l'ombre")) return false;
                // pasDeLOmbre returns false without moving the player when nothing valid is aimed,
                // so no cooldown is set.
                if (!pasDeLOmbre(player, world)) {
                    player.method_7353(class_2561.method_43470("Aucun monstre visé (24 blocs max).")
                            .method_27692(class_124.field_1080), true);
                    return false; // rien visé : pas de recharge, le clic n'a servi à rien
                }
                player.method_7357().method_7906(arme, 160);
            }
        }
        // Animation du bras, envoyée à ceux qui regardent.
        player.method_23667(hand, true);
        return true;
    }

    // ─── Cibles de zone ─────────────────────────────────────────────────────

    /** Les cibles valides d'une attaque de zone (souffle, onde, foudre...) :
     *  les monstres, les mobs qui visent le joueur et les adversaires en duel.
     *  Jamais les apprivoisés. */
    public static boolean cibleDeZone(class_3222 player, class_1297 e) {
        // The order of checks matters. Players are decided by Duels.adversaires alone. Tamed
        // animals are rejected before the class_1569 test, so a tamed class_1569 is never hit. Any
        // other class_1308 counts only while its method_5968 target is this player.
        if (e == player || !(e instanceof class_1309 living) || !living.method_5805()) return false;
        if (e instanceof class_1657 vraiJoueur) {
            return Duels.adversaires(player, vraiJoueur); // arène : que l'adversaire
        }
        if (e instanceof class_1321 apprivoisable && apprivoisable.method_6181()) return false;
        if (e instanceof class_1569) return true;
        return e instanceof class_1308 mob && mob.method_5968() == player;
    }

    // ─── Pouvoirs ───────────────────────────────────────────────────────────

    private static boolean debloque(class_3222 player, class_1799 stack, int niveau, String nom) {
        // The refusal message shows the stack's actual level next to the required one, for example
        // "niveau 20 ... (elle est niveau 12)".
        if (Armes.niveau(stack) >= niveau) return true;
        player.method_7353(class_2561.method_43470("✖ " + nom + " se débloque au niveau " + niveau
                + " de l'arme (elle est niveau " + Armes.niveau(stack) + ").")
                .method_27692(class_124.field_1061), true);
        return false;
    }

    /** Souffle de feu en cône : blesse et enflamme les cibles devant soi. */
    private static void souffle(class_3222 player, class_3218 world, float degats) {
        // Distances are measured from the eye to each target's mid-height. The 9-block cube search
        // is then narrowed by the distance test and the cone test below.
        class_243 origine = player.method_33571();
        class_243 regard = player.method_5720();
        double portee = 9;
        for (class_1297 e : world.method_8335(player, player.method_5829().method_1014(portee))) {
            if (!cibleDeZone(player, e)) continue;
            class_243 vers = e.method_19538().method_1031(0, e.method_17682() / 2, 0).method_1020(origine);
            double dist = vers.method_1033();
            // The 0.01 floor keeps a target at the eye from being normalised as a zero vector.
            if (dist > portee || dist < 0.01) continue;
            // A dot product of 0.78 with the unit look vector is an angle of about 38.7°. A target
            // straight ahead (1.0) is hit; one at right angles (0.0) is not.
            if (vers.method_1029().method_1026(regard) < 0.78) continue; // ~39° de chaque côté
            e.method_5643(world.method_48963().method_48802(player), degats);
            e.method_5639(6);
        }
        // Particules en cône qui s'élargit avec la distance.
        for (int i = 1; i <= 18; i++) {
            class_243 p = origine.method_1019(regard.method_1021(i * 0.5));
            double rayon = 0.05 + i * 0.045; // s'évase à mesure que ça s'éloigne
            world.method_14199(class_2398.field_11240, p.field_1352, p.field_1351, p.field_1350,
                    8, rayon, rayon, rayon, 0.02);
            if (i % 3 == 0) world.method_14199(class_2398.field_11216, p.field_1352, p.field_1351, p.field_1350,
                    4, rayon, rayon, rayon, 0.01);
        }
        world.method_8396(null, player.method_24515(), class_3417.field_14970, class_3419.field_15248, 1f, 0.6f);
        world.method_8396(null, player.method_24515(), class_3417.field_14671, class_3419.field_15248, 0.4f, 1.4f);
    }

    /** Un tir de crâne de Wither, décalé de {@code spread} degrés : blesse et
     *  flétrit la première cible touchée. */
    private static void cranes(class_3222 player, class_3218 world, float spread) {
        class_243 origine = player.method_33571();
        // Builds the direction from the player's pitch and yaw, with spread added to the yaw, so
        // each skull leaves at a fixed angle from the crosshair.
        class_243 dir = class_243.method_1030(player.method_36455(), player.method_36454() + spread);
        double portee = 24;
        // The entity raycast covers 24 blocks and accepts only entities that pass cibleDeZone. Its
        // last argument is the squared range, 576.
        class_3966 hit = class_1675.method_18075(player, origine,
                origine.method_1019(dir.method_1021(portee)),
                player.method_5829().method_18804(dir.method_1021(portee)).method_1014(1),
                e -> cibleDeZone(player, e), portee * portee);
        // The particle trail stops at the impact point if a target was hit, or runs the full 24
        // blocks if not, one pair every 0.7 block from 1.0.
        double jusqua = portee;
        if (hit != null && hit.method_17782() instanceof class_1309 cible) {
            cible.method_5643(world.method_48963().method_48802(player), 8f);
            cible.method_37222(new class_1293(class_1294.field_5920, 100, 1), player);
            jusqua = origine.method_1022(hit.method_17784());
        }
        for (double d = 1.0; d < jusqua; d += 0.7) {
            class_243 p = origine.method_1019(dir.method_1021(d));
            world.method_14199(class_2398.field_11237, p.field_1352, p.field_1351, p.field_1350,
                    1, 0.05, 0.05, 0.05, 0.0);
            world.method_14199(class_2398.field_23114, p.field_1352, p.field_1351, p.field_1350,
                    1, 0.05, 0.05, 0.05, 0);
        }
    }

    /** Onde sonique en ligne droite : perce tout, repousse. */
    private static void ondeSonique(class_3222 player, class_3218 world, double portee, float degats) {
        class_243 origine = player.method_33571();
        class_243 regard = player.method_5720();
        class_243 fin = origine.method_1019(regard.method_1021(portee));
        // The box spanning eye to end point, widened by 1.5, only gathers candidates. The segment
        // test on each target's box, widened by 0.6, decides the hit. Every entity on the line is
        // struck, not just the first.
        for (class_1297 e : world.method_8335(player, new class_238(origine, fin).method_1014(1.5))) {
            if (!cibleDeZone(player, e)) continue;
            if (e.method_5829().method_1014(0.6).method_992(origine, fin).isEmpty()) continue;
            e.method_5643(world.method_48963().method_48821(player), degats); // transperce l'armure
            // The knockback uses the negated look as its direction argument, so targets are pushed
            // along the wave.
            if (e instanceof class_1309 l) l.method_6005(1.2, -regard.field_1352, -regard.field_1350);
        }
        // One particle per whole block of range: 15 at the lower level, 20 at level 30.
        for (int i = 1; i <= (int) portee; i++) {
            class_243 p = origine.method_1019(regard.method_1021(i));
            world.method_14199(class_2398.field_38908, p.field_1352, p.field_1351, p.field_1350,
                    1, 0, 0, 0, 0);
        }
        world.method_8396(null, player.method_24515(), class_3417.field_38830, class_3419.field_15248, 1.5f, 1f);
    }

    /** Onde de choc autour de soi : blesse, repousse, assomme. */
    private static void ondeDeChoc(class_3222 player, class_3218 world) {
        for (class_1297 e : world.method_8335(player, player.method_5829().method_1014(6))) {
            // The search box is a cube of half-size 6. Rejecting squared distances above 36 trims
            // its corners to a sphere of radius 6. The cast below cannot fail, because cibleDeZone
            // only accepts class_1309.
            if (!cibleDeZone(player, e) || e.method_5858(player) > 36) continue;
            class_1309 l = (class_1309) e;
            l.method_5643(world.method_48963().method_48802(player), 6f);
            class_243 v = l.method_19538().method_1020(player.method_19538());
            // The vector from player to target is passed negated, so the target is pushed away
            // from the player.
            l.method_6005(1.6, -v.field_1352, -v.field_1350);
            // "Assommé" : effet de niveau IV pendant 3 s.
            l.method_37222(new class_1293(class_1294.field_5909, 60, 3), player);
        }
        world.method_14199(class_2398.field_11236, player.method_23317(), player.method_23318() + 0.5,
                player.method_23321(), 6, 2.5, 0.3, 2.5, 0);
        world.method_14199(class_2398.field_29644, player.method_23317(), player.method_23318() + 0.5,
                player.method_23321(), 60, 3, 0.5, 3, 0.2);
        world.method_8396(null, player.method_24515(), class_3417.field_15152.comp_349(),
                class_3419.field_15248, 0.8f, 1.3f);
    }

    /** Éclair à {@code pos}, puis dégâts et feu aux cibles dans le rayon. */
    static void foudre(class_3222 attaquant, class_3218 world, class_243 pos,
                       double rayonDegats, float degats) {
        // If creating the entity returns null, no bolt appears, but the damage loop below still
        // runs.
        class_1538 eclair = class_1299.field_6112.method_5883(world);
        if (eclair != null) {
            eclair.method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
            eclair.method_29498(true); // cosmétique : les dégâts sont appliqués juste après
            world.method_8649(eclair);
        }
        // The cube around pos is trimmed to a sphere by the squared-distance test. With a radius
        // of 3, anything farther than 3 blocks (squared distance over 9) is skipped. The attacker
        // is never hit, because both the search and cibleDeZone exclude them.
        for (class_1297 e : world.method_8335(attaquant, new class_238(pos, pos).method_1014(rayonDegats))) {
            if (!cibleDeZone(attaquant, e) || e.method_5707(pos) > rayonDegats * rayonDegats) continue;
            e.method_5643(world.method_48963().method_48802(attaquant), degats);
            e.method_5639(3);
        }
    }

    /** Téléportation derrière la cible visée dans un rayon de 24 blocs.
     *  @return false si aucune cible valide visée (pas de clic gâché). */
    private static boolean pasDeLOmbre(class_3222 player, class_3218 world) {
        class_243 origine = player.method_33571();
        class_243 regard = player.method_5720();
        double portee = 24;
        // Tout mob vivant non apprivoisé est visable, même passif ; un joueur
        // seulement s'il est une cible de zone (adversaire en duel).
        class_3966 hit = class_1675.method_18075(player, origine,
                origine.method_1019(regard.method_1021(portee)),
                player.method_5829().method_18804(regard.method_1021(portee)).method_1014(1),
                e -> e instanceof class_1309 && e.method_5805() && e != player
                        && (cibleDeZone(player, e) || !(e instanceof class_1657)
                        && (!(e instanceof class_1321 apprivoisable) || !apprivoisable.method_6181())),
                portee * portee);
        if (hit == null || !(hit.method_17782() instanceof class_1309 cible)) return false;
        // Derrière le mob selon son orientation ; au-dessus de lui si la place manque.
        class_243 dos = class_243.method_1030(0, cible.method_43078());
        class_243 arrivee = cible.method_19538()
                .method_1020(dos.method_1021(cible.method_17681() / 2 + 0.9));
        // If the player's box, moved to the arrival point, collides in the world, the player lands
        // on top of the target instead, at its height plus 0.1.
        if (!world.method_8587(player, player.method_5829().method_997(
                arrivee.method_1020(player.method_19538())))) {
            arrivee = cible.method_19538().method_1031(0, cible.method_17682() + 0.1, 0);
        }
        world.method_14199(class_2398.field_11237, player.method_23317(), player.method_23318() + 1,
                player.method_23321(), 20, 0.3, 0.5, 0.3, 0.02);
        // Giving the player the target's own yaw makes them face the same way as the target, which
        // from behind means looking at its back.
        player.method_14251(world, arrivee.field_1352, arrivee.field_1351, arrivee.field_1350,
                cible.method_43078(), 10f); // regard vers le mob
        world.method_14199(class_2398.field_23190, arrivee.field_1352, arrivee.field_1351 + 1,
                arrivee.field_1350, 30, 0.3, 0.5, 0.3, 0.05);
        world.method_8396(null, player.method_24515(), class_3417.field_14879, class_3419.field_15248, 0.8f, 1.4f);
        return true;
    }

    // ─── Effets passifs (appelés depuis d'autres classes) ───────────────────

    /** Dégâts d'un coup selon la légendaire tenue (coup dans le dos, marée). */
    public static double multiplicateur(class_3222 player, class_1309 cible, class_1799 stack) {
        // The multipliers are exclusive by weapon type. The backstab needs no level: an attacker
        // behind the target gives ×2, or ×3 from level 30. The Abysses bonus needs level 10 and
        // method_5721 true on the player or the target.
        Type type = type(stack);
        if (type == null) return 1;
        int niv = Armes.niveau(stack);
        if (type == Type.DAGUE_DE_L_OMBRE && deDos(player, cible)) return niv >= 30 ? 3 : 2;
        if (type == Type.LAME_DES_ABYSSES && niv >= 10 && (player.method_5721() || cible.method_5721())) {
            return 1.5;
        }
        return 1;
    }

    /** Vrai si l'attaquant est derrière la cible, selon l'orientation de la
     *  cible. */
    public static boolean deDos(class_1297 attaquant, class_1309 cible) {
        // Only horizontal positions count. The flat vector from target to attacker is compared
        // with the target's facing.
        class_243 dos = class_243.method_1030(0, cible.method_43078());
        class_243 vers = new class_243(attaquant.method_23317() - cible.method_23317(), 0,
                attaquant.method_23321() - cible.method_23321());
        if (vers.method_1027() < 1.0E-6) return false; // même position horizontale : pas "de dos"
        // A dot product below -0.35 means the attacker is more than about 110° away from where the
        // target faces. Straight behind gives -1 (true); beside it gives 0 (false).
        return dos.method_1026(vers.method_1029()) < -0.35;
    }

    /** Effets d'un coup porté avec une légendaire. */
    public static void surCoup(class_3222 player, class_1309 cible, class_1799 stack, float degats) {
        Type type = type(stack);
        if (type == null) return;
        int niv = Armes.niveau(stack);
        class_3218 world = player.method_51469();
        switch (type) {
            // Sets the target on fire on every hit, at any level.
            case CROC_DU_DRAGON -> cible.method_5639(5);
            case FAUX_DU_WITHER -> {
                cible.method_37222(new class_1293(class_1294.field_5920, 80, 1), player);
                // Heals one tenth of the damage dealt: an 8-damage hit gives back 0.8.
                if (niv >= 10) player.method_6025(degats * 0.1f);
            }
            case ECHO_DU_GARDIEN -> {
                cible.method_37222(new class_1293(class_1294.field_5909, 60, 0), player);
                cible.method_37222(new class_1293(class_1294.field_5911, 60, 0), player);
            }
            case MARTEAU_DU_TONNERRE -> {
                // The strike lands on the target's position with radius 1.5 and 5 damage, so other
                // valid targets within 1.5 blocks are hit too.
                if (world.field_9229.method_43058() < (niv >= 30 ? 0.3 : 0.1)) {
                    foudre(player, world, cible.method_19538(), 1.5, 5f);
                }
            }
            default -> {}
        }
    }

    /** Effets passifs pendant que l'arme est en main (~1×/s). */
    public static void tenue(class_3222 player, class_1799 stack, ArmeLegendaire arme) {
        // Compares stack references, not contents: only the exact object held in the main or off
        // hand gets passives, not an identical copy elsewhere in the inventory.
        if (player.method_6047() != stack && player.method_6079() != stack) return;
        int niv = Armes.niveau(stack);
        class_3218 world = player.method_51469();
        // Called only when the time is a multiple of 20, so t % 40 == 0 holds on every other call,
        // roughly every 2 seconds.
        long t = world.method_8510();
        switch (arme.type) {
            case CROC_DU_DRAGON -> {
                // The 60-tick effect is refreshed every 20 ticks, so it never runs out while the
                // weapon is held.
                if (niv >= 20) player.method_6092(new class_1293(class_1294.field_5918, 60, 0, true, false, true));
            }
            case FAUX_DU_WITHER -> {
                if (niv >= 30 && t % 40 == 0) {
                    for (class_1297 e : world.method_8335(player, player.method_5829().method_1014(5))) {
                        // Hits class_1569 living entities within the 5-block box, except
                        // class_1528 instances.
                        if (e instanceof class_1569 && e instanceof class_1309 l
                                && !(e instanceof class_1528)) {
                            l.method_37222(new class_1293(class_1294.field_5920, 60, 0), player);
                        }
                    }
                }
            }
            case ECHO_DU_GARDIEN -> {
                if (niv >= 20) {
                    // The 260-tick effect is refreshed every second. The class_1569 entities
                    // within 16 blocks get a 40-tick effect, also renewed while the weapon is
                    // held.
                    player.method_6092(new class_1293(class_1294.field_5925, 260, 0, true, false, true));
                    for (class_1297 e : world.method_8335(player, player.method_5829().method_1014(16))) {
                        if (e instanceof class_1569 && e instanceof class_1309 l) {
                            l.method_6092(new class_1293(class_1294.field_5912, 40, 0, true, false));
                        }
                    }
                }
            }
            case LAME_DES_ABYSSES -> {
                // Needs no level, matching the level 0 Enfant des mers. It applies only while
                // method_5869() or method_5799() is true for the player.
                if (player.method_5869() || player.method_5799()) {
                    player.method_6092(new class_1293(class_1294.field_5923, 60, 0, true, false, true));
                    player.method_6092(new class_1293(class_1294.field_5900, 60, 0, true, false, true));
                }
                if (niv >= 30 && t % 40 == 0) {
                    for (class_1297 e : world.method_8335(player, player.method_5829().method_1014(8))) {
                        if (e instanceof class_1569 && e.method_5799() && e instanceof class_1309 l) {
                            // Every 2 seconds, 4 damage to each class_1569 that is itself in water
                            // inside the 8-block box around the player.
                            l.method_5643(world.method_48963().method_48815(player, player), 4f);
                            world.method_14199(class_2398.field_11247, l.method_23317(), l.method_23318() + 1,
                                    l.method_23321(), 10, 0.3, 0.5, 0.3, 0.1);
                        }
                    }
                }
            }
            default -> {}
        }
    }

    /** Annonce les pouvoirs qui viennent de se débloquer au passage d'un
     *  palier de niveau. */
    public static void niveauAtteint(class_3222 player, class_1799 stack, int avant, int apres) {
        Type type = type(stack);
        if (type == null) return;
        for (Pouvoir p : type.pouvoirs) {
            // Announces each power whose level falls after avant, up to and including apres. Going
            // from 8 to 21 announces the powers of levels 10 and 20, each with its own message and
            // sound.
            if (p.niveau() > avant && p.niveau() <= apres) {
                player.method_7353(class_2561.method_43470("  ✦ Nouveau pouvoir : ")
                        .method_27692(class_124.field_1076)
                        .method_10852(class_2561.method_43470(p.nom())
                                .method_27695(class_124.field_1065, class_124.field_1067))
                        .method_10852(class_2561.method_43470(" — " + p.description())
                                .method_27692(class_124.field_1080)), false);
                player.method_51469().method_8396(null, player.method_24515(),
                        class_3417.field_15195, class_3419.field_15248, 0.7f, 1.2f);
            }
        }
    }

    /**
     * Only the dagger triggers this, from level 10, and only on non-player kills. The 80-tick
     * effect matches the 4 s of Disparition.
     */
    public static void surKill(class_3222 player, class_1309 cible, class_1799 stack) {
        if (type(stack) != Type.DAGUE_DE_L_OMBRE) return;
        if (Armes.niveau(stack) < 10 || cible instanceof class_1657) return;
        player.method_6092(new class_1293(class_1294.field_5905, 80, 0, false, false, true));
    }

    // ─── Immunités : chute après la Ruée, foudre pour le porteur du marteau ─

    private static final Map<UUID, Long> chuteProtegee = new HashMap<>();

    /** Annule les dégâts de chute du joueur pendant {@code ticks}
     *  (Ruée de la Lame des Abysses). */
    static void protegerChute(class_3222 p, int ticks) {
        // Stores the world time at which protection ends. A dash at tick 1000 protects through
        // tick 1080, and a new dash overwrites the entry.
        chuteProtegee.put(p.method_5667(), p.method_51469().method_8510() + ticks);
    }

    /** false = annule les dégâts : foudre sur le porteur du marteau, chute
     *  protégée. */
    public static boolean autoriserDegats(class_1309 cible, class_1282 source) {
        // Only class_3222 targets can have damage cancelled. All other entities are always allowed
        // through.
        if (!(cible instanceof class_3222 p)) return true;
        // The comparison is inclusive, so the fall damage tagged field_42250 is still cancelled on
        // the expiry tick itself.
        if (source.method_48789(class_8103.field_42250)) {
            Long jusqua = chuteProtegee.get(p.method_5667());
            if (jusqua != null && p.method_51469().method_8510() <= jusqua) return false;
        }
        // Cancels damage tagged field_42253 whenever the hammer is in either hand, whoever caused
        // the strike.
        if (source.method_48789(class_8103.field_42253)
                && (type(p.method_6047()) == Type.MARTEAU_DU_TONNERRE
                || type(p.method_6079()) == Type.MARTEAU_DU_TONNERRE)) {
            return false;
        }
        return true;
    }

    // ─── Butin des boss ─────────────────────────────────────────────────────

    /** Tag commun c:bosses : les boss d'autres mods qui le portent comptent
     *  aussi. */
    private static final class_6862<class_1299<?>> BOSSES_C =
            class_6862.method_40092(class_7924.field_41266,
                    class_2960.method_60655("c", "bosses"));

    public static boolean estBoss(class_1297 entity) {
        // The four listed classes count directly, and any entity type carrying the c:bosses tag
        // counts too.
        return entity instanceof class_1510 || entity instanceof class_1528
                || entity instanceof class_7260 || entity instanceof class_1550
                || entity.method_5864().method_20210(BOSSES_C);
    }

    /** Chance (configurable) de lâcher l'arme légendaire liée au boss.
     *  Donne au joueur responsable, sinon au sol. */
    public static void butinBoss(class_1309 boss, class_3222 responsable) {
        ArsenalConfig config = Arsenal.config;
        Type legendaire = null;
        double chance = 0;
        // The specific classes are tested before the tag, so one of them that also carries
        // c:bosses keeps its own weapon and chance. A tagged mod boss draws any of the six types
        // uniformly.
        if (boss instanceof class_1510) { legendaire = Type.CROC_DU_DRAGON; chance = config.chanceDragonPourcent; }
        else if (boss instanceof class_1528) { legendaire = Type.FAUX_DU_WITHER; chance = config.chanceWitherPourcent; }
        else if (boss instanceof class_7260) { legendaire = Type.ECHO_DU_GARDIEN; chance = config.chanceWardenPourcent; }
        else if (boss instanceof class_1550) { legendaire = Type.LAME_DES_ABYSSES; chance = config.chanceGardienAncienPourcent; }
        else if (boss.method_5864().method_20210(BOSSES_C)) {
            Type[] tous = Type.values();
            legendaire = tous[boss.method_59922().method_43048(tous.length)];
            chance = config.chanceBossDeModsPourcent;
        }
        // The chance is a percentage: with 25, a draw of 0.2 (20) drops and 0.3 (30) does not. A
        // chance of 0 never drops; 100 or more always drops.
        if (legendaire == null || boss.method_59922().method_43058() * 100 >= chance) return;
        class_1799 loot = nouvelle(legendaire);
        class_3218 world = (class_3218) boss.method_37908();
        if (responsable != null) {
            // A known killer receives the weapon through method_7398, and the server broadcasts
            // their name with the item's display name.
            responsable.method_31548().method_7398(loot);
            world.method_8503().method_3760().method_43514(class_2561.method_43470("✦ ")
                    .method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(responsable.method_7334().getName())
                            .method_27692(class_124.field_1068))
                    .method_10852(class_2561.method_43470(" a obtenu l'arme légendaire ")
                            .method_27692(class_124.field_1065))
                    .method_10852(loot.method_7954())
                    .method_10852(class_2561.method_43470(" !")
                            .method_27692(class_124.field_1065)), false);
            world.method_8396(null, responsable.method_24515(),
                    class_3417.field_15195, class_3419.field_15248, 1f, 1f);
        } else {
            // With no responsible player the weapon is spawned as an item entity one block above
            // the boss's position.
            class_1542 drop = new class_1542(world, boss.method_23317(), boss.method_23318() + 1,
                    boss.method_23321(), loot);
            drop.method_35190();
            world.method_8649(drop);
        }
    }

    // ─── helpers ────────────────────────────────────────────────────────────

    static void particules(class_3218 world, class_2394 type, class_243 pos, int nombre) {
        // A fixed spread of 0.3 on each axis and a speed of 0.02, so callers choose only the
        // particle, the position and the count.
        world.method_14199(type, pos.field_1352, pos.field_1351, pos.field_1350,
                nombre, 0.3, 0.3, 0.3, 0.02);
    }

    static float angle(float degres) {
        return class_3532.method_15393(degres);
    }
}
