// Stand-in of Minecraft's HungerManager (class_1702) for running the mod here.
package net.minecraft;

public class class_1702 {
    private int nourriture = 20;
    private float saturation = 5;
    /**
     * No method here drains it, unlike Minecraft, where it costs saturation and food.
     */
    float fatigue;

    public int method_7586() {
        return nourriture;
    }

    public void method_7580(int nourriture) {
        this.nourriture = nourriture;
    }

    public float method_7589() {
        return saturation;
    }

    public void method_7581(float saturation) {
        this.saturation = saturation;
    }

    public float fatigue() {
        return fatigue;
    }
}
