// Stand-in of Minecraft's RenderTickCounter (class_9779) for running the mod here.
package net.minecraft;

public interface class_9779 {
    float method_60637(boolean ignorerGel);
}
