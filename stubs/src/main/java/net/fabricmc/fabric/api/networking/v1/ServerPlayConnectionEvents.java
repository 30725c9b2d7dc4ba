// Stand-in of Fabric API's ServerPlayConnectionEvents for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/**
 * This stub has JOIN and DISCONNECT only, whereas Fabric's class also has an INIT event.
 */
public final class ServerPlayConnectionEvents {
    public static final Event<Join> JOIN = Event.create(l -> (h, s, m) -> l.forEach(c -> c.onPlayReady(h, s, m)));
    public static final Event<Disconnect> DISCONNECT = Event.create(l -> (h, m) -> l.forEach(c -> c.onPlayDisconnect(h, m)));

    @FunctionalInterface
    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
