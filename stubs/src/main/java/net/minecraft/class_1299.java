// Stand-in of Minecraft's EntityType (class_1299) for running the mod here: the kinds of entity the jobs summon.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1538> field_6112 = type("lightning_bolt", class_1538::new, 0, 0, 0, 0, 0);
    public static final class_1299<class_1303> ORBE = type("experience_orb", class_1303::new, 0.5f, 0.5f, 0, 0, 0);
    public static final class_1299<class_1542> OBJET = type("item", class_1542::new, 0.25f, 0.25f, 0, 0, 0);
    public static final class_1299<class_1665> FLECHE = type("arrow", class_1665::new, 0.5f, 0.5f, 0, 0, 0);
    public static final class_1299<class_3222> JOUEUR = type("player", null, 0.6f, 1.8f, 20, 1, 0);
    public static final class_1299<standin.Mob> ZOMBIE = type("zombie", standin.Mob.Monstre::new, 0.6f, 1.95f, 20, 3, 5);
    public static final class_1299<standin.Mob> SKELETON = type("skeleton", standin.Mob.Monstre::new, 0.6f, 1.99f, 20, 2, 5);
    public static final class_1299<standin.Mob> COW = type("cow", standin.Mob::new, 0.9f, 1.4f, 10, 0, 2);
    public static final class_1299<standin.Mob.Loup> WOLF = type("wolf", standin.Mob.Loup::new, 0.6f, 0.85f, 8, 4, 2);
    public static final class_1299<class_1510> ENDER_DRAGON = type("ender_dragon", class_1510::new, 16, 8, 200, 10, 500);
    public static final class_1299<class_1528> WITHER = type("wither", class_1528::new, 0.9f, 3.5f, 300, 8, 50);
    public static final class_1299<class_7260> WARDEN = type("warden", class_7260::new, 0.9f, 2.9f, 500, 30, 5);
    public static final class_1299<class_1550> ELDER_GUARDIAN = type("elder_guardian", class_1550::new, 2, 2, 80, 8, 10);
    /** A boss of another mod, tagged c:bosses. */
    public static final class_1299<standin.Mob.Monstre> BOSS_DE_MOD = new class_1299<>(class_2960.method_60655("autremod", "titan"),
            standin.Mob.Monstre::new, 1.4f, 3.5f, 150, 10, 50);

    static {
        // Tags are filled by code at class load here; Minecraft fills them from data packs.
        class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("c", "bosses")).ajouter(BOSS_DE_MOD);
    }

    public final class_2960 id;
    private final BiFunction<class_1299<T>, class_1937, T> fabrique;
    /**
     * Health, attack damage and experience sit on the type here; in Minecraft they come from each
     * entity's attributes and class.
     */
    public final float largeur, hauteur, vie, degats;
    public final int xp;

    public class_1299(class_2960 id, BiFunction<class_1299<T>, class_1937, T> fabrique, float largeur, float hauteur, float vie, float degats, int xp) {
        this.id = id;
        this.fabrique = fabrique;
        this.largeur = largeur;
        this.hauteur = hauteur;
        this.vie = vie;
        this.degats = degats;
        this.xp = xp;
        class_2378.method_10230(class_7923.ENTITY_TYPE, id, this);
    }

    private static <T extends class_1297> class_1299<T> type(String nom, BiFunction<class_1299<T>, class_1937, T> fabrique,
                                                            float largeur, float hauteur, float vie, float degats, int xp) {
        return new class_1299<>(class_2960.method_60656(nom), fabrique, largeur, hauteur, vie, degats, xp);
    }

    public T method_5883(class_1937 monde) {
        return fabrique == null ? null : fabrique.apply(this, monde);
    }

    public boolean method_20210(class_6862<class_1299<?>> tag) {
        return tag.contient(this);
    }

    public String nom() {
        return id.method_12836().equals("minecraft") ? id.method_12832() : id.toString();
    }
}
