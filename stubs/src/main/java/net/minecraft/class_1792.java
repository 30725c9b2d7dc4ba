// Stand-in of Minecraft's Item (class_1792) for running the mod here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    final Map<class_9331<?>, Object> composants;

    public class_1792(class_1793 reglages) {
        this.composants = new LinkedHashMap<>(reglages.composants);
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public class_1271<class_1799> method_7836(class_1937 monde, class_1657 joueur, class_1268 main) {
        return class_1271.method_22430(joueur.method_5998(main));
    }

    public void method_7851(class_1799 stack, class_9635 contexte, List<class_2561> infobulle, class_1836 type) {
    }

    public boolean method_7873(class_1799 stack, class_1309 cible, class_1309 attaquant) {
        return false;
    }

    public void method_7888(class_1799 stack, class_1937 monde, class_1297 entite, int slot, boolean choisi) {
    }

    @Override
    public String toString() {
        return String.valueOf(class_7923.field_41178.method_10221(this));
    }

    public static class class_1793 {
        final Map<class_9331<?>, Object> composants = new LinkedHashMap<>();

        public class_1793() {
            composants.put(class_9334.MAX_STACK_SIZE, 64);
            composants.put(class_9334.field_49632, class_9290.field_49340);
            composants.put(class_9334.RARITY, class_1814.COMMON);
            composants.put(class_9334.field_49636, class_9285.field_49326);
        }

        public <T> class_1793 method_57349(class_9331<T> type, T valeur) {
            composants.put(type, valeur);
            return this;
        }

        public class_1793 method_57348(class_9285 modifs) {
            return method_57349(class_9334.field_49636, modifs);
        }

        public class_1793 method_7894(class_1814 rarete) {
            return method_57349(class_9334.RARITY, rarete);
        }

        /**
         * Returns the settings unchanged; Minecraft's version marks the item fire resistant.
         */
        public class_1793 method_24359() {
            return this;
        }

        public class_1793 method_7895(int durabilite) {
            composants.put(class_9334.MAX_STACK_SIZE, 1);
            composants.put(class_9334.MAX_DAMAGE, durabilite);
            composants.put(class_9334.DAMAGE, 0);
            return this;
        }

        public class_1793 method_7889(int taille) {
            return method_57349(class_9334.MAX_STACK_SIZE, taille);
        }
    }

    /**
     * Has no members here, unlike Minecraft's tooltip context, which offers registry lookup and
     * tick rate.
     */
    public interface class_9635 {
    }
}
