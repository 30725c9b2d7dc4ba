// Stand-in of Minecraft's PlayerInventory (class_1661) for running the mod here.
package net.minecraft;

public class class_1661 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_2371<class_1799> field_7544 = class_2371.method_10213(1, class_1799.field_8037);
    public int field_7545;
    private final class_1657 joueur;

    public class_1661(class_1657 joueur) {
        this.joueur = joueur;
    }

    /** 0-35 main, 36-39 armour (none here), 40 off hand. */
    public class_1799 method_5438(int slot) {
        return slot < 36 ? field_7547.get(slot) : slot == 40 ? field_7544.get(0) : class_1799.field_8037;
    }

    public void method_5447(int slot, class_1799 stack) {
        if (slot < 36) field_7547.set(slot, stack);
        else if (slot == 40) field_7544.set(0, stack);
    }

    public int method_5439() {
        return 41;
    }

    public class_1799 method_7391() {
        return field_7547.get(field_7545);
    }

    /** Into the first empty main slot, else dropped at the player's feet. */
    public void method_7398(class_1799 stack) {
        for (int i = 0; i < 36; i++) {
            if (field_7547.get(i).method_7960()) {
                field_7547.set(i, stack);
                return;
            }
        }
        joueur.method_37908().method_8649(new class_1542(joueur.method_37908(), joueur.method_23317(), joueur.method_23318(), joueur.method_23321(), stack));
    }
}
