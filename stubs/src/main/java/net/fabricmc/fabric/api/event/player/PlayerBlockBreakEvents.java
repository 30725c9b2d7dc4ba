// Stand-in of Fabric API's PlayerBlockBreakEvents for running the mod here.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;

public final class PlayerBlockBreakEvents {
    public static final Event<Before> BEFORE = Event.create(l -> (w, p, pos, s, b) -> l.stream().allMatch(c -> c.beforeBlockBreak(w, p, pos, s, b)));

    @FunctionalInterface
    public interface Before {
        /**
         * Fabric types this as BlockEntity; this stub accepts any Object.
         */
        boolean beforeBlockBreak(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, Object blockEntity);
    }
}
