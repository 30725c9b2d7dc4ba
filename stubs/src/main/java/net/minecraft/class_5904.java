// Stand-in of Minecraft's TitleS2CPacket (class_5904) for running the mod here.
package net.minecraft;

public record class_5904(class_2561 texte) implements class_2596 {
}
