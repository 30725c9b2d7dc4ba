// Stand-in of Minecraft's SimpleParticleType (class_2400) for running the mod here.
package net.minecraft;

public record class_2400(String nom) implements class_2394 {
    @Override
    public String toString() {
        return nom;
    }
}
