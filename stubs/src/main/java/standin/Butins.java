// Part of the stand-in game for running the mod here: the vanilla loot tables the jobs roll, modified by the loot event as they load.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_55;
import net.minecraft.class_73;
import net.minecraft.class_77;
import net.minecraft.class_7924;

public final class Butins {
    private static final Map<String, class_52> TABLES = new LinkedHashMap<>();

    private Butins() {
    }

    public static void charger() {
        TABLES.clear();
        table("chests/simple_dungeon", 3, class_1802.BREAD, class_1802.BONE, class_1802.ROTTEN_FLESH, class_1802.IRON_INGOT, class_1802.GOLD_INGOT);
        table("chests/desert_pyramid", 2, class_1802.BONE, class_1802.ROTTEN_FLESH, class_1802.GOLD_INGOT, class_1802.DIAMOND);
        table("chests/village/village_weaponsmith", 3, class_1802.BREAD, class_1802.IRON_INGOT, class_1802.IRON_SWORD, class_1802.DIAMOND);
        table("chests/end_city_treasure", 2, class_1802.DIAMOND, class_1802.IRON_INGOT, class_1802.DIAMOND_SWORD);
        table("entities/zombie", 1, class_1802.ROTTEN_FLESH);
    }

    /**
     * Tables are built in code, a few items at equal weight with a fixed roll count, unlike
     * vanilla's data-pack tables.
     */
    private static void table(String chemin, int tirages, class_1792... items) {
        class_55.class_56 pool = class_55.method_347().method_352(class_44.method_32448(tirages));
        for (class_1792 item : items) pool.method_351(class_77.method_411(item).method_437(10));
        pool.method_351(class_73.method_401().method_437(10));
        class_52.class_53 builder = new class_52.class_53().method_336(pool);
        class_5321<class_52> cle = class_5321.method_29179(class_7924.LOOT_TABLE, class_2960.method_60656(chemin));
        // Listeners get null for the registry lookup that Fabric passes to this event.
        LootTableEvents.MODIFY.invoker().modifyLootTable(cle, builder, LootTableSource.VANILLA, null);
        TABLES.put(chemin, builder.method_338());
    }

    public static class_52 table(String chemin) {
        return TABLES.get(chemin.replace("minecraft:", ""));
    }
}
