// Stand-in of Minecraft's BucketItem (class_1755) for running the mod here.
package net.minecraft;

public class class_1755 extends class_1792 {
    public class_1755(class_1793 reglages) {
        super(reglages);
    }
}
