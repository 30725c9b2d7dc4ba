// Stand-in of Minecraft's LightningEntity (class_1538) for running the mod here: strikes once, on its first tick.
package net.minecraft;

public class class_1538 extends class_1297 {
    private boolean cosmetique;

    public class_1538(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public void method_29498(boolean cosmetique) {
        this.cosmetique = cosmetique;
    }

    @Override
    public void tick() {
        if (!cosmetique) {
            for (class_1297 e : monde.method_8335(this, method_5829().method_1014(3))) {
                e.method_5643(monde.method_48963().foudre(), 5);
                e.method_5639(8);
            }
        }
        method_31472();
    }
}
