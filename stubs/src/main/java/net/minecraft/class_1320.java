// Stand-in of Minecraft's EntityAttribute (class_1320) for running the mod here.
package net.minecraft;

public record class_1320(String nom, double defaut, double min, double max) {
}
