// Stand-in of Minecraft's CommandRegistryAccess (class_7157) for running the mod here.
package net.minecraft;

public interface class_7157 {
}
