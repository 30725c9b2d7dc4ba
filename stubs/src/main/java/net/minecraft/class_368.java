// Stand-in of Minecraft's Toast (class_368) for running the mod here.
package net.minecraft;

public interface class_368 {
    /** Draws the toast at (0, 0); {@code temps} is the time in ms since it was added. */
    class_369 method_1986(class_332 g, class_374 gestionnaire, long temps);

    default int method_29049() {
        return 160;
    }

    default int method_29050() {
        return 32;
    }

    enum class_369 {
        field_2210, field_2209
    }
}
