// Stand-in of Minecraft's ClickEvent (class_2558) for running the mod here.
package net.minecraft;

public class class_2558 {
    private final String valeur;

    public class_2558(class_2559 action, String valeur) {
        this.valeur = valeur;
    }

    public String method_10844() {
        return valeur;
    }

    public enum class_2559 {
        field_11750
    }
}
