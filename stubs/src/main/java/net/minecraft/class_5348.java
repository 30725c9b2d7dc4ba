// Stand-in of Minecraft's StringVisitable (class_5348) for running the mod here.
package net.minecraft;

public interface class_5348 {
    String getString();
}
