// Stand-in of Minecraft's ordinary mobs (zombie, skeleton, cow, wolf, a modded boss) for running the mod here.
package standin;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1321;
import net.minecraft.class_1569;
import net.minecraft.class_1937;

public class Mob extends class_1308 {
    public Mob(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public static class Monstre extends Mob implements class_1569 {
        public Monstre(class_1299<?> type, class_1937 monde) {
            super(type, monde);
        }
    }

    /** A tamed wolf. */
    public static class Loup extends class_1321 {
        public Loup(class_1299<?> type, class_1937 monde) {
            super(type, monde);
            apprivoise = true;
        }
    }
}
