// Stand-in of Minecraft's Registry (class_2378) for running the mod here.
package net.minecraft;

public interface class_2378<T> extends Iterable<T> {
    class_2960 method_10221(T valeur);

    T method_10223(class_2960 id);

    static <V, T extends V> T method_10230(class_2378<V> registre, class_2960 id, T valeur) {
        ((standin.Registre<V>) registre).ajouter(id, valeur);
        return valeur;
    }
}
