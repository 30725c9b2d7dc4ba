// Stand-in of Minecraft's SoundCategory (class_3419) for running the mod here.
package net.minecraft;

public enum class_3419 {
    field_15248
}
