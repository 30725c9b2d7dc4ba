// Stand-in of Minecraft's WardenEntity (class_7260) for running the mod here.
package net.minecraft;

public class class_7260 extends class_1308 implements class_1569 {
    public class_7260(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }
}
