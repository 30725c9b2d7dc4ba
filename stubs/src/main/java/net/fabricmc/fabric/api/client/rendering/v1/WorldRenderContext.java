// Stand-in of Fabric API's WorldRenderContext for running the mod here.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_9779;

public interface WorldRenderContext {
    class_4184 camera();

    class_9779 tickCounter();
}
