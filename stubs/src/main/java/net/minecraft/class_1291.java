// Stand-in of Minecraft's StatusEffect (class_1291) for running the mod here.
package net.minecraft;

public record class_1291(String nom) {
}
