// Stand-in of Fabric API's WorldRenderEvents for running the mod here.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    /** Fired once the entities are drawn. */
    public static final Event<AfterEntities> AFTER_ENTITIES = Event.create(ecouteurs -> contexte -> {
        for (AfterEntities e : ecouteurs) e.afterEntities(contexte);
    });

    private WorldRenderEvents() {
    }

    @FunctionalInterface
    public interface AfterEntities {
        void afterEntities(WorldRenderContext contexte);
    }
}
