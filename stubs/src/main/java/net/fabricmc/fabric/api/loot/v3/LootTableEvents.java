// Stand-in of Fabric API's LootTableEvents for running the mod here.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7225;

/**
 * Only MODIFY is offered in this stub, whereas Fabric's LootTableEvents also has other loot
 * events, such as REPLACE.
 */
public final class LootTableEvents {
    public static final Event<Modify> MODIFY = Event.create(l -> (k, b, s, r) -> l.forEach(c -> c.modifyLootTable(k, b, s, r)));

    @FunctionalInterface
    public interface Modify {
        void modifyLootTable(class_5321<class_52> key, class_52.class_53 tableBuilder, LootTableSource source, class_7225.class_7874 registries);
    }
}
