// Stand-in of Minecraft's ElderGuardianEntity (class_1550) for running the mod here.
package net.minecraft;

public class class_1550 extends class_1308 implements class_1569 {
    public class_1550(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }
}
