// Stand-in of Minecraft's Monster (class_1569) for running the mod here.
package net.minecraft;

public interface class_1569 {
}
