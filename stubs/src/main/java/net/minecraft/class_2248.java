// Stand-in of Minecraft's Block (class_2248) for running the mod here.
package net.minecraft;

public class class_2248 {
    private final String nom;
    private final class_2680 etat = new class_2680(this);

    public class_2248(String nom) {
        this.nom = nom;
    }

    public class_2680 method_9564() {
        return etat;
    }

    @Override
    public String toString() {
        return "minecraft:" + nom;
    }
}
