// Stand-in of Minecraft's UnbreakableComponent (class_9300) for running the mod here.
package net.minecraft;

public record class_9300(boolean comp_2417) {
}
