// Stand-in of Minecraft's ClientPlayerInteractionManager (class_636) for running the mod here.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) {
        this.client = client;
    }

    /** AttackEntityCallback on the client, then the attack as the server receives it. */
    public void method_2918(class_1657 joueur, class_1297 cible) {
        if (AttackEntityCallback.EVENT.invoker().interact(joueur, client.field_1687, class_1268.field_5808, cible, null) != class_1269.field_5811) return;
        client.field_1724.serveur().method_7324(cible);
    }
}
