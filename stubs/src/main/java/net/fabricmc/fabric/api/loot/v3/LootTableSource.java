// Stand-in of Fabric API's LootTableSource for running the mod here.
package net.fabricmc.fabric.api.loot.v3;

public enum LootTableSource {
    VANILLA, MOD, DATA_PACK, REPLACED
}
