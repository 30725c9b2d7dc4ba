// Stand-in of Fabric API's ServerPlayNetworking for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final standin.Recepteurs<PlayPayloadHandler<?>> RECEPTEURS = new standin.Recepteurs<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEPTEURS.ajouter(type, handler);
    }

    public static boolean aUnRecepteur(class_8710.class_9154<?> type) {
        return RECEPTEURS.contient(type);
    }

    /** True only toward the local client with the mod, when it has a receiver for the channel. */
    public static boolean canSend(class_3222 joueur, class_8710.class_9154<?> type) {
        return joueur.field_13987 != null && joueur.field_13987.client != null && ClientPlayNetworking.aUnRecepteur(type);
    }

    public static void send(class_3222 joueur, class_8710 paquet) {
        // Fabric's send does not check canSend first; this stub silently drops what canSend
        // refuses.
        if (!canSend(joueur, paquet.method_56479())) return;
        ClientPlayNetworking.recevoir(joueur.field_13987.client, PayloadTypeRegistry.playS2C().transmettre(paquet));
    }

    /** A payload from the local client, decoded, handed to its receiver. */
    @SuppressWarnings("unchecked")
    public static void recevoir(class_3222 joueur, class_8710 paquet) {
        PlayPayloadHandler<class_8710> h = (PlayPayloadHandler<class_8710>) RECEPTEURS.de(paquet);
        // responseSender is null here; Fabric's context gives a sender for replying to the player.
        if (h != null) h.receive(paquet, new Contexte(joueur.method_5682(), joueur, null));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    private record Contexte(MinecraftServer server, class_3222 player, PacketSender responseSender) implements Context {
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();

        PacketSender responseSender();
    }
}
