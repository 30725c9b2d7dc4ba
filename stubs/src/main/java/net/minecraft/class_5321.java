// Stand-in of Minecraft's RegistryKey (class_5321) for running the mod here.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 registre;
    private final class_2960 valeur;

    private class_5321(class_2960 registre, class_2960 valeur) {
        this.registre = registre;
        this.valeur = valeur;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registre, class_2960 valeur) {
        return new class_5321<>(registre.valeur, valeur);
    }

    public static <T> class_5321<class_2378<T>> registre(String nom) {
        return new class_5321<>(class_2960.method_60656("root"), class_2960.method_60656(nom));
    }

    public class_2960 method_29177() {
        return valeur;
    }

    /**
     * Unlike the game, which interns RegistryKeys, equal keys here are separate objects, so only
     * equals, not ==, matches them.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> k && k.registre.equals(registre) && k.valeur.equals(valeur);
    }

    @Override
    public int hashCode() {
        return registre.hashCode() * 31 + valeur.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + registre + " / " + valeur + "]";
    }
}
