// Stand-in of Minecraft's WitherEntity (class_1528) for running the mod here.
package net.minecraft;

public class class_1528 extends class_1308 implements class_1569 {
    public class_1528(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }
}
