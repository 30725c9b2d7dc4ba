// Stand-in of Minecraft's RegistryKeys (class_7924) for running the mod here.
package net.minecraft;

public class class_7924 {
    public static final class_5321<class_2378<class_1792>> field_41197 = class_5321.registre("item");
    public static final class_5321<class_2378<class_1937>> field_41223 = class_5321.registre("dimension");
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = class_5321.registre("entity_type");
    /**
     * The game names this registry creative_mode_tab, not item_group.
     */
    public static final class_5321<class_2378<class_1761>> field_44688 = class_5321.registre("item_group");
    public static final class_5321<class_2378<class_52>> LOOT_TABLE = class_5321.registre("loot_table");
    public static final class_5321<class_2378<class_2960>> DAMAGE_TYPE = class_5321.registre("damage_type");
}
