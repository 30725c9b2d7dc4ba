// Stand-in of Minecraft's ToolMaterial (class_1832) for running the mod here.
package net.minecraft;

public interface class_1832 {
    int method_8025();

    float method_8028();
}
