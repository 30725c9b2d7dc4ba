// Stand-in of Minecraft's MinecraftClient (class_310) for running the mod here: the local client, in the server's JVM.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public class_437 field_1755;
    public class_636 field_1761;
    public class_239 field_1765;
    protected int field_1771;
    public final class_327 field_1772 = new class_327();
    private final class_374 toasts = new class_374();
    private final class_4599 tampons = new class_4599();
    private class_634 reseau;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** In play with this server player as the local player. */
    public void connecter(class_3222 joueur) {
        field_1724 = new class_746(this, joueur);
        field_1687 = new class_638(this);
        field_1761 = new class_636(this);
        reseau = new class_634(joueur);
    }

    public void deconnecter() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(reseau, this);
        method_1507(null);
        field_1724 = null;
        field_1687 = null;
        field_1761 = null;
        field_1765 = null;
        reseau = null;
        toasts.vider();
    }

    public class_634 method_1562() {
        return reseau;
    }

    public class_374 method_1566() {
        return toasts;
    }

    public class_4599 method_22940() {
        return tampons;
    }

    public boolean method_1493() {
        return field_1755 != null && field_1755.method_25421();
    }

    public void method_1507(class_437 ecran) {
        field_1755 = ecran;
        // The screen is always laid out at a fixed 427 x 240 GUI pixels here, whereas Minecraft
        // uses the window's scaled size.
        if (ecran != null) ecran.method_25423(this, 427, 240);
    }

    /** A left click in game: attacks the entity under the crosshair. */
    private boolean method_1536() {
        if (field_1771 > 0 || field_1765 == null || field_1724 == null) return false;
        if (field_1765 instanceof class_3966 vise) field_1761.method_2918(field_1724, vise.method_17782());
        else field_1771 = 10;
        field_1724.method_6104(class_1268.field_5808);
        return false;
    }

    public boolean clic() {
        return method_1536();
    }

    public void tick() {
        if (field_1771 > 0) field_1771--;
        if (field_1724 != null) field_1724.synchroniser();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
