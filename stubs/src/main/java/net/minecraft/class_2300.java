// Stand-in of Minecraft's EntitySelector (class_2300) for running the mod here: a player's name.
package net.minecraft;

public record class_2300(String nom) {
}
