// Stand-in of Minecraft's BowItem (class_1753) for running the mod here.
package net.minecraft;

public class class_1753 extends class_1792 {
    public class_1753(class_1793 reglages) {
        super(reglages);
    }
}
