// Stand-in of Minecraft's EnderPearlItem (class_1776) for running the mod here.
package net.minecraft;

public class class_1776 extends class_1792 {
    public class_1776(class_1793 reglages) {
        super(reglages);
    }
}
