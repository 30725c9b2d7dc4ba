// Stand-in of Minecraft's TameableEntity (class_1321) for running the mod here.
package net.minecraft;

public abstract class class_1321 extends class_1308 {
    protected boolean apprivoise;

    protected class_1321(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public boolean method_6181() {
        return apprivoise;
    }
}
