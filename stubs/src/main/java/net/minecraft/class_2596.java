// Stand-in of Minecraft's Packet (class_2596) for running the mod here.
package net.minecraft;

public interface class_2596 {
}
