// Stand-in of Minecraft's Vec3d (class_243) for running the mod here.
package net.minecraft;

public class class_243 {
    public static final class_243 ZERO = new class_243(0, 0, 0);
    public final double field_1352, field_1351, field_1350;

    public class_243(double x, double y, double z) {
        field_1352 = x;
        field_1351 = y;
        field_1350 = z;
    }

    public static class_243 method_1030(float pitch, float yaw) {
        float cy = class_3532.method_15362(-yaw * 0.017453292f - (float) Math.PI), sy = class_3532.method_15374(-yaw * 0.017453292f - (float) Math.PI);
        float cp = -class_3532.method_15362(-pitch * 0.017453292f), sp = class_3532.method_15374(-pitch * 0.017453292f);
        return new class_243(sy * cp, sp, cy * cp);
    }

    public class_243 method_1019(class_243 v) {
        return method_1031(v.field_1352, v.field_1351, v.field_1350);
    }

    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    public class_243 method_1020(class_243 v) {
        return method_1031(-v.field_1352, -v.field_1351, -v.field_1350);
    }

    public class_243 method_1021(double f) {
        return new class_243(field_1352 * f, field_1351 * f, field_1350 * f);
    }

    public double method_1026(class_243 v) {
        return field_1352 * v.field_1352 + field_1351 * v.field_1351 + field_1350 * v.field_1350;
    }

    public double method_1027() {
        return method_1026(this);
    }

    public double method_1033() {
        return Math.sqrt(method_1027());
    }

    public double method_1025(class_243 v) {
        return method_1020(v).method_1027();
    }

    public double method_1022(class_243 v) {
        return Math.sqrt(method_1025(v));
    }

    public class_243 method_1029() {
        double l = method_1033();
        return l < 1.0E-5 ? ZERO : method_1021(1 / l);
    }

    /**
     * Rounds each coordinate to two decimals, whereas Minecraft's Vec3d prints the full double
     * values in the same (x, y, z) shape.
     */
    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", field_1352, field_1351, field_1350);
    }
}
