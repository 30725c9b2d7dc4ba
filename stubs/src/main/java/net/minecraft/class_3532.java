// Stand-in of Minecraft's MathHelper (class_3532) for running the mod here.
package net.minecraft;

public class class_3532 {
    public static int method_15340(int v, int min, int max) {
        return Math.min(Math.max(v, min), max);
    }

    public static float method_15363(float v, float min, float max) {
        return Math.min(Math.max(v, min), max);
    }

    /**
     * Exact sine and cosine, unlike the game's lookup table; results may differ slightly.
     */
    public static float method_15374(float v) {
        return (float) Math.sin(v);
    }

    public static float method_15362(float v) {
        return (float) Math.cos(v);
    }

    public static float method_15393(float degres) {
        float d = degres % 360;
        if (d >= 180) d -= 360;
        if (d < -180) d += 360;
        return d;
    }

    public static double method_16436(double delta, double debut, double fin) {
        return debut + delta * (fin - debut);
    }
}
