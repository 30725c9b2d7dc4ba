// Stand-in of Minecraft's ItemEntity (class_1542) for running the mod here.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private boolean eternel;

    public class_1542(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public class_1542(class_1937 monde, double x, double y, double z, class_1799 stack) {
        this(class_1299.OBJET, monde);
        this.stack = stack;
        method_24203(x, y, z);
    }

    /**
     * Only a flag shown in nom(); Minecraft sets the item age instead.
     */
    public void method_35190() {
        eternel = true;
    }

    @Override
    public String nom() {
        return "item[" + stack + (eternel ? ", never despawns" : "") + "]";
    }
}
