// Stand-in of Minecraft's AxeItem (class_1743) for running the mod here.
package net.minecraft;

public class class_1743 extends class_1792 {
    public class_1743(class_1832 materiau, class_1793 reglages) {
        super(reglages.method_7895(materiau.method_8025()));
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 cible, class_1309 attaquant) {
        return true;
    }
}
