// Stand-in of Fabric API's ClientPlayNetworking for running the mod here.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final standin.Recepteurs<PlayPayloadHandler<?>> RECEPTEURS = new standin.Recepteurs<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEPTEURS.ajouter(type, handler);
    }

    public static boolean aUnRecepteur(class_8710.class_9154<?> type) {
        return RECEPTEURS.contient(type);
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        return class_310.method_1551().field_1724 != null && ServerPlayNetworking.aUnRecepteur(type);
    }

    public static void send(class_8710 paquet) {
        class_746 joueur = class_310.method_1551().field_1724;
        if (joueur == null) throw new IllegalStateException("Cannot send packets when not in game!");
        standin.Journal.noter("(paquet) " + joueur.nom() + " sends " + paquet.method_56479().comp_2242());
        // Fabric sends the payload over the connection; this stub passes it straight to
        // ServerPlayNetworking.recevoir within this call.
        ServerPlayNetworking.recevoir(joueur.serveur(), PayloadTypeRegistry.playC2S().transmettre(paquet));
    }

    @SuppressWarnings("unchecked")
    public static void recevoir(class_310 client, class_8710 paquet) {
        PlayPayloadHandler<class_8710> h = (PlayPayloadHandler<class_8710>) RECEPTEURS.de(paquet);
        // The response sender is null here, unlike Fabric, which gives handlers a PacketSender.
        if (h != null) h.receive(paquet, new Contexte(client, client.field_1724, null));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    private record Contexte(class_310 client, class_746 player, PacketSender responseSender) implements Context {
    }

    public interface Context {
        class_310 client();

        class_746 player();

        PacketSender responseSender();
    }
}
