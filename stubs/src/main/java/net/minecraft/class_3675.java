// Stand-in of Minecraft's InputUtil (class_3675) for running the mod here.
package net.minecraft;

public class class_3675 {
    public enum class_307 {
        field_1668, SCANCODE, MOUSE
    }
}
