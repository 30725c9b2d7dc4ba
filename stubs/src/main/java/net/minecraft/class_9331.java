// Stand-in of Minecraft's ComponentType (class_9331) for running the mod here.
package net.minecraft;

public final class class_9331<T> {
    private final String nom;

    public class_9331(String nom) {
        this.nom = nom;
    }

    @Override
    public String toString() {
        return "minecraft:" + nom;
    }
}
