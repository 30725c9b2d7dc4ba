// Stand-in of Minecraft's ServerPlayerInteractionManager (class_3225) for running the mod here: game mode, block breaking, item and block use.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;

public class class_3225 {
    private final class_3222 joueur;
    class_1934 mode = class_1934.field_9215;

    public class_3225(class_3222 joueur) {
        this.joueur = joueur;
    }

    public class_1934 method_14257() {
        return mode;
    }

    public boolean method_14266(class_2338 pos) {
        class_3218 monde = joueur.method_51469();
        class_2680 etat = monde.method_8320(pos);
        if (!PlayerBlockBreakEvents.BEFORE.invoker().beforeBlockBreak(monde, joueur, pos, etat, null)) return false;
        // Only the BEFORE event runs here: no game-mode check, no drops and no AFTER or CANCELED
        // event, which Minecraft with the Fabric API all has.
        return monde.method_8652(pos, class_2246.AIR.method_9564(), 3);
    }

    public class_1269 method_14256(class_1268 main) {
        class_1271<class_1799> r = UseItemCallback.EVENT.invoker().interact(joueur, joueur.method_51469(), main);
        if (r.method_5467() != class_1269.field_5811) return r.method_5467();
        class_1799 stack = joueur.method_5998(main);
        if (joueur.method_7357().method_7904(stack.method_7909())) return class_1269.field_5811;
        return stack.method_7909().method_7836(joueur.method_51469(), joueur, main).method_5467();
    }

    public class_1269 method_14262(class_1268 main, class_3965 vise) {
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(joueur, joueur.method_51469(), main, vise);
        // When the callback passes, a fixed result comes back without the block or the held item
        // being used.
        return r != class_1269.field_5811 ? r : class_1269.field_5812;
    }
}
