// Stand-in of Minecraft's LootPool (class_55) for running the mod here: rolls among weighted entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_55 {
    private final class_5658 tirages;
    private final List<class_85> entrees;

    private class_55(class_5658 tirages, List<class_85> entrees) {
        this.tirages = tirages;
        this.entrees = entrees;
    }

    public static class_56 method_347() {
        return new class_56();
    }

    /**
     * Only the base number of rolls is used: there are no bonus rolls, luck, conditions, functions
     * or quality as in Minecraft's pools.
     */
    void tirer(class_5819 aleatoire, List<class_1799> butin) {
        int total = entrees.stream().mapToInt(e -> e.poids).sum();
        for (int n = Math.round(tirages.nombre(aleatoire)); n > 0 && total > 0; n--) {
            int r = aleatoire.method_43048(total);
            for (class_85 e : entrees) {
                if ((r -= e.poids) < 0) {
                    if (e.item != null) butin.add(new class_1799(e.item));
                    break;
                }
            }
        }
    }

    public static class class_56 {
        private class_5658 tirages = class_44.method_32448(1);
        private final List<class_85> entrees = new ArrayList<>();

        public class_56 method_352(class_5658 tirages) {
            this.tirages = tirages;
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entree) {
            entrees.add(entree.method_419());
            return this;
        }

        public class_55 method_355() {
            return new class_55(tirages, List.copyOf(entrees));
        }
    }
}
