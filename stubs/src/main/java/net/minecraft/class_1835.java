// Stand-in of Minecraft's TridentItem (class_1835) for running the mod here.
package net.minecraft;

public class class_1835 extends class_1792 {
    public class_1835(class_1793 reglages) {
        super(reglages);
    }
}
