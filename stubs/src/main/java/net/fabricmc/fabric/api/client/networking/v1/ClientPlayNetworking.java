// Stand-in of Fabric API's ClientPlayNetworking for running the mod here.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEPTEURS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEPTEURS.putIfAbsent(type.comp_2242(), handler) == null;
    }

    public static boolean aUnRecepteur(class_8710.class_9154<?> type) {
        return RECEPTEURS.containsKey(type.comp_2242());
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().field_1724 != null && ServerPlayNetworking.aUnRecepteur(type);
    }

    public static void send(class_8710 paquet) {
        class_746 joueur = class_310.method_1551().field_1724;
        if (joueur == null) throw new IllegalStateException("Cannot send packets when not in game!");
        standin.Journal.noter("(paquet) " + joueur.nom() + " sends " + paquet.method_56479().comp_2242());
        ServerPlayNetworking.recevoir(joueur.serveur(), PayloadTypeRegistry.playC2S().transmettre(paquet));
    }

    @SuppressWarnings("unchecked")
    public static void recevoir(class_310 client, class_8710 paquet) {
        PlayPayloadHandler<class_8710> h = (PlayPayloadHandler<class_8710>) RECEPTEURS.get(paquet.method_56479().comp_2242());
        if (h != null) h.receive(paquet, new Context() {
            @Override
            public class_310 client() {
                return client;
            }

            @Override
            public class_746 player() {
                return client.field_1724;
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
        class_310 client();

        class_746 player();

        PacketSender responseSender();
    }
}
