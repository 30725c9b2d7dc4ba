// Stand-in of Minecraft's Items (class_1802) for running the mod here: the vanilla items the jobs use.
package net.minecraft;

public class class_1802 {
    public static final class_1792 AIR = item("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 WOODEN_SWORD = epee("wooden_sword", class_1834.WOOD);
    public static final class_1792 STONE_SWORD = epee("stone_sword", class_1834.STONE);
    public static final class_1792 IRON_SWORD = epee("iron_sword", class_1834.IRON);
    public static final class_1792 DIAMOND_SWORD = epee("diamond_sword", class_1834.DIAMOND);
    /**
     * Not made fire resistant here, unlike Minecraft's netherite sword.
     */
    public static final class_1792 NETHERITE_SWORD = epee("netherite_sword", class_1834.field_22033);
    public static final class_1792 IRON_AXE = hache("iron_axe", class_1834.IRON, 6, -3.1f);
    public static final class_1792 DIAMOND_AXE = hache("diamond_axe", class_1834.DIAMOND, 5, -3.0f);
    public static final class_1792 BOW = item("bow", new class_1753(new class_1792.class_1793().method_7895(384)));
    public static final class_1792 CROSSBOW = item("crossbow", new class_1764(new class_1792.class_1793().method_7895(465)));
    /**
     * Left at common rarity here, where Minecraft makes the trident epic; the same holds for the
     * mace below.
     */
    public static final class_1792 TRIDENT = item("trident", new class_1835(new class_1792.class_1793().method_7895(250)
            .method_57348(modifs(8, -2.9f))));
    public static final class_1792 MACE = item("mace", new class_9362(new class_1792.class_1793().method_7895(500)
            .method_57348(modifs(5, -3.4f))));
    public static final class_1792 ARROW = item("arrow", new class_1792(new class_1792.class_1793()));
    public static final class_1792 SHIELD = item("shield", new class_1792(new class_1792.class_1793().method_7895(336)));
    public static final class_1792 ENDER_PEARL = item("ender_pearl", new class_1776(new class_1792.class_1793().method_7889(16)));
    /**
     * Carries no food component here, unlike Minecraft's chorus fruit; the same holds for bread
     * below.
     */
    public static final class_1792 CHORUS_FRUIT = item("chorus_fruit", new class_1757(new class_1792.class_1793()));
    public static final class_1792 BUCKET = item("bucket", new class_1755(new class_1792.class_1793().method_7889(16)));
    public static final class_1792 WATER_BUCKET = item("water_bucket", new class_1755(new class_1792.class_1793().method_7889(1)));
    public static final class_1792 BREAD = item("bread", new class_1792(new class_1792.class_1793()));
    public static final class_1792 IRON_INGOT = item("iron_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 GOLD_INGOT = item("gold_ingot", new class_1792(new class_1792.class_1793()));
    public static final class_1792 DIAMOND = item("diamond", new class_1792(new class_1792.class_1793()));
    public static final class_1792 BONE = item("bone", new class_1792(new class_1792.class_1793()));
    public static final class_1792 ROTTEN_FLESH = item("rotten_flesh", new class_1792(new class_1792.class_1793()));
    public static final class_1792 STONE = item("stone", new class_1792(new class_1792.class_1793()));

    private static class_1792 item(String nom, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(nom), item);
    }

    private static class_9285 modifs(int degats, float vitesse) {
        return class_1829.method_57394(class_1834.WOOD, degats, vitesse);
    }

    private static class_1792 epee(String nom, class_1834 materiau) {
        class_1792 epee = item(nom, new class_1829(materiau, new class_1792.class_1793()
                .method_57348(class_1829.method_57394(materiau, 3, -2.4f))));
        class_3489.field_42611.ajouter(epee);
        return epee;
    }

    private static class_1792 hache(String nom, class_1834 materiau, int degats, float vitesse) {
        class_1792 hache = item(nom, new class_1743(materiau, new class_1792.class_1793()
                .method_57348(class_1829.method_57394(materiau, degats, vitesse))));
        class_3489.field_42612.ajouter(hache);
        return hache;
    }
}
