// Stand-in of Minecraft's ChorusFruitItem (class_1757) for running the mod here.
package net.minecraft;

public class class_1757 extends class_1792 {
    public class_1757(class_1793 reglages) {
        super(reglages);
    }
}
