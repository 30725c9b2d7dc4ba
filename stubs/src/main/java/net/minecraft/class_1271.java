// Stand-in of Minecraft's TypedActionResult (class_1271) for running the mod here.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 resultat;
    private final T valeur;

    public class_1271(class_1269 resultat, T valeur) {
        this.resultat = resultat;
        this.valeur = valeur;
    }

    public class_1269 method_5467() {
        return resultat;
    }

    public static <T> class_1271<T> method_22430(T valeur) {
        return new class_1271<>(class_1269.field_5811, valeur);
    }

    public static <T> class_1271<T> method_22431(T valeur) {
        return new class_1271<>(class_1269.field_5814, valeur);
    }

    /**
     * bras is ignored here; Minecraft gives CONSUME when it is false.
     */
    public static <T> class_1271<T> method_29237(T valeur, boolean bras) {
        return new class_1271<>(class_1269.field_5812, valeur);
    }
}
