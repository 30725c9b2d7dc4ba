// Stand-in of Minecraft's TitleFadeS2CPacket (class_5905) for running the mod here.
package net.minecraft;

public record class_5905(int entree, int duree, int sortie) implements class_2596 {
}
