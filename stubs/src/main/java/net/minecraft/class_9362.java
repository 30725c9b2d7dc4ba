// Stand-in of Minecraft's MaceItem (class_9362) for running the mod here.
package net.minecraft;

public class class_9362 extends class_1792 {
    public class_9362(class_1793 reglages) {
        super(reglages);
    }
}
