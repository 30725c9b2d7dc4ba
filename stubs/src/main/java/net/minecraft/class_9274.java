// Stand-in of Minecraft's AttributeModifierSlot (class_9274) for running the mod here.
package net.minecraft;

public enum class_9274 {
    ANY, field_49217, OFFHAND;

    public boolean method_57286(class_1304 slot) {
        return this == ANY || (this == field_49217 ? slot == class_1304.field_6173 : slot == class_1304.field_6171);
    }
}
