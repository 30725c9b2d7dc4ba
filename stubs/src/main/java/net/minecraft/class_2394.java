// Stand-in of Minecraft's ParticleEffect (class_2394) for running the mod here.
package net.minecraft;

public interface class_2394 {
}
