// Stand-in of Minecraft's TooltipType (class_1836) for running the mod here.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41140 = new class_1836() {
    };
}
