// Stand-in of Minecraft's TagKey (class_6862) for running the mod here; the tags' contents are kept here.
package net.minecraft;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public record class_6862<T>(class_5321<? extends class_2378<T>> comp_326, class_2960 comp_327) {
    private static final Map<class_6862<?>, Set<Object>> CONTENUS = new HashMap<>();

    public static <T> class_6862<T> method_40092(class_5321<? extends class_2378<T>> registre, class_2960 id) {
        return new class_6862<>(registre, id);
    }

    public void ajouter(T valeur) {
        CONTENUS.computeIfAbsent(this, k -> new HashSet<>()).add(valeur);
    }

    public boolean contient(Object valeur) {
        return CONTENUS.getOrDefault(this, Set.of()).contains(valeur);
    }
}
