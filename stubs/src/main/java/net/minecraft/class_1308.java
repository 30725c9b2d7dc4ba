// Stand-in of Minecraft's MobEntity (class_1308) for running the mod here.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected class_1309 cible;

    protected class_1308(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public class_1309 method_5968() {
        return cible;
    }

}
