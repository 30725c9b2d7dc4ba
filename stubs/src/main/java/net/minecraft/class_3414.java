// Stand-in of Minecraft's SoundEvent (class_3414) for running the mod here.
package net.minecraft;

public record class_3414(String nom) {
    @Override
    public String toString() {
        return nom;
    }
}
