// Stand-in of Minecraft's GameOptions (class_315) for running the mod here.
package net.minecraft;

public class class_315 {
    public boolean field_1842;
}
