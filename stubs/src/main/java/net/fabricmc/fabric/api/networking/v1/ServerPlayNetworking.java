// Stand-in of Fabric API's ServerPlayNetworking for running the mod here.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEPTEURS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEPTEURS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static boolean aUnRecepteur(class_8710.class_9154<?> type) {
        return RECEPTEURS.containsKey(type.comp_2242());
    }

    /** True only toward the local client with the mod, when it has a receiver for the channel. */
    public static boolean canSend(class_3222 joueur, class_8710.class_9154<?> type) {
        return joueur.field_13987 != null && joueur.field_13987.client != null && ClientPlayNetworking.aUnRecepteur(type);
    }

    public static void send(class_3222 joueur, class_8710 paquet) {
        if (!canSend(joueur, paquet.method_56479())) return;
        ClientPlayNetworking.recevoir(joueur.field_13987.client, PayloadTypeRegistry.playS2C().transmettre(paquet));
    }

    /** A payload from the local client, decoded, handed to its receiver. */
    @SuppressWarnings("unchecked")
    public static void recevoir(class_3222 joueur, class_8710 paquet) {
        PlayPayloadHandler<class_8710> h = (PlayPayloadHandler<class_8710>) RECEPTEURS.get(paquet.method_56479().comp_2242());
        if (h != null) h.receive(paquet, new Context() {
            @Override
            public MinecraftServer server() {
                return joueur.method_5682();
            }

            @Override
            public class_3222 player() {
                return joueur;
            }

            @Override
            public PacketSender responseSender() {
                return null;
            }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();

        PacketSender responseSender();
    }
}
