// Stand-in of Minecraft's RegistryWrapper (class_7225) for running the mod here.
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}
