// Stand-in of Minecraft's EquipmentSlot (class_1304) for running the mod here.
package net.minecraft;

public enum class_1304 {
    field_6173, field_6171
}
