// Stand-in of Minecraft's LootTable (class_52) for running the mod here: pools rolled in turn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = pools;
    }

    /**
     * Only the pools are rolled, whereas Minecraft's loot tables also apply loot functions and
     * take a context.
     */
    public List<class_1799> tirer(class_5819 aleatoire) {
        List<class_1799> butin = new ArrayList<>();
        for (class_55 p : pools) p.tirer(aleatoire, butin);
        return butin;
    }

    public static class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.method_355());
            return this;
        }

        public class_52 method_338() {
            return new class_52(List.copyOf(pools));
        }
    }
}
