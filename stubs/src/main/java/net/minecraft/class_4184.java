// Stand-in of Minecraft's Camera (class_4184) for running the mod here.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private final class_243 position;
    private final Quaternionf rotation;

    /** Yaw and pitch in degrees, as an entity's: yaw 0 looks south (+Z), positive pitch looks down. */
    public class_4184(class_243 position, float yaw, float pitch) {
        this.position = position;
        // Turns local +X to the camera's right and +Y to its up.
        this.rotation = new Quaternionf().rotationYXZ((float) Math.PI - (float) Math.toRadians(yaw),
                -(float) Math.toRadians(pitch), 0);
    }

    public class_243 method_19326() {
        return position;
    }

    public Quaternionf method_23767() {
        return rotation;
    }
}
