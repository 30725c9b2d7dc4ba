// Stand-in of Minecraft's SubtitleS2CPacket (class_5903) for running the mod here.
package net.minecraft;

public record class_5903(class_2561 texte) implements class_2596 {
}
