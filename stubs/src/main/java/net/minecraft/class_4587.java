// Stand-in of Minecraft's MatrixStack (class_4587) for running the mod here.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class class_4587 {
    private final Deque<class_4665> pile = new ArrayDeque<>();

    public class_4587() {
        pile.push(new class_4665(new Matrix4f()));
    }

    public void method_22903() {
        pile.push(new class_4665(new Matrix4f(pile.peek().matrice)));
    }

    public void method_22909() {
        pile.pop();
    }

    public void method_22904(double x, double y, double z) {
        pile.peek().matrice.translate((float) x, (float) y, (float) z);
    }

    public void method_22905(float x, float y, float z) {
        pile.peek().matrice.scale(x, y, z);
    }

    public void method_22907(Quaternionf rotation) {
        pile.peek().matrice.rotate(rotation);
    }

    public class_4665 method_23760() {
        return pile.peek();
    }

    /**
     * Holds only a position matrix; the game's entry also keeps a normal matrix, updated by scale
     * and rotation.
     */
    public static final class class_4665 {
        private final Matrix4f matrice;

        class_4665(Matrix4f matrice) {
            this.matrice = matrice;
        }

        public Matrix4f method_23761() {
            return matrice;
        }
    }
}
