// Stand-in of Minecraft's BlockState (class_2680) for running the mod here.
package net.minecraft;

public class class_2680 {
    private final class_2248 bloc;

    public class_2680(class_2248 bloc) {
        this.bloc = bloc;
    }

    public boolean method_26215() {
        return bloc == class_2246.AIR;
    }

    @Override
    public String toString() {
        return bloc.toString();
    }
}
