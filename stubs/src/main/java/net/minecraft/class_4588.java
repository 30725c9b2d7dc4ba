// Stand-in of Minecraft's VertexConsumer (class_4588) for running the mod here.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    /** Starts a vertex at matrix times (x, y, z). */
    class_4588 method_22918(Matrix4f matrice, float x, float y, float z);

    class_4588 method_39415(int argb);

    class_4588 method_60803(int lumiere);
}
