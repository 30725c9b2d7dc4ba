// Stand-in of Minecraft's CrossbowItem (class_1764) for running the mod here.
package net.minecraft;

public class class_1764 extends class_1792 {
    public class_1764(class_1793 reglages) {
        super(reglages);
    }
}
