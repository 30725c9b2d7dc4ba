// Stand-in of Minecraft's Random (class_5819) for running the mod here; seeded from -Dstandin.graine when set.
package net.minecraft;

import java.util.Random;

public interface class_5819 {
    Random GRAINES = new Random(Long.getLong("standin.graine", System.nanoTime()));

    Random java();

    static class_5819 cree() {
        Random r = new Random(GRAINES.nextLong());
        return () -> r;
    }

    default int method_43048(int borne) {
        return java().nextInt(borne);
    }

    default double method_43058() {
        return java().nextDouble();
    }

    default float method_43057() {
        return java().nextFloat();
    }
}
