package fr.pelmeto.arsenal;

import java.util.HashSet;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Tout ce qui voyage entre le client et le serveur.
 */
public final class Reseau {

    /**
     * Le client vient de viser cette entité et de frapper du poing secondaire.
     */
    public record FrappeGauche(int entite) implements class_8710 {
        public static final class_8710.class_9154<FrappeGauche> ID =
                new class_8710.class_9154<>(class_2960.method_60655("arsenal", "frappe_gauche"));
        public static final class_9139<class_9129, FrappeGauche> CODEC =
                class_9139.method_56434(class_9135.field_48550, FrappeGauche::entite, FrappeGauche::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Les réglages qui décident de ce que le client a le droit de faire et de lire.
     */
    public record Reglages(boolean doubleManiement, int niveauMax, int xpBase, int xpParNiveau,
                           float degatsParNiveau, int bonusTousLes) implements class_8710 {
        /**
         * This identifier is the channel name both sides must share. envoyerReglages checks
         * canSend first, so a client that only knows another name gets no settings at all.
         */
        public static final class_8710.class_9154<Reglages> ID =
                new class_8710.class_9154<>(class_2960.method_60655("arsenal", "reglages_v2"));
        public static final class_9139<class_9129, Reglages> CODEC = class_9139.method_56438(
                (r, buf) -> {
                    // The write order must match the read order below: boolean, three ints, float,
                    // int. Adding or moving a field means changing both lambdas together.
                    buf.writeBoolean(r.doubleManiement);
                    buf.method_10804(r.niveauMax);
                    buf.method_10804(r.xpBase);
                    buf.method_10804(r.xpParNiveau);
                    buf.writeFloat(r.degatsParNiveau);
                    buf.method_10804(r.bonusTousLes);
                },
                buf -> new Reglages(buf.readBoolean(), buf.method_10816(), buf.method_10816(),
                        buf.method_10816(), buf.readFloat(), buf.method_10816())
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /** Nombre de paquets de dégâts effectivement envoyés. */
    public static int degatsEnvoyes = 0;

    /** Nombre de bonus signalés, que le client ait le menu ou non. */
    public static int notifications = 0;

    /**
     * Signale au joueur qu'une arme lui est proposée. Sans le menu côté client, rien n'est envoyé.
     */
    public static void signalerBonus(class_3222 joueur, class_1799 arme, int nombrePaliers) {
        // This counts every call, before the menu check, so it can exceed the number of BonusDispo
        // packets actually sent.
        notifications++;
        if (aLeMenu(joueur)) {
            ServerPlayNetworking.send(joueur, new BonusDispo(arme.method_7972(), nombrePaliers));
        }
    }

    /**
     * L'entité touchée, le montant encaissé et si le coup est critique.
     */
    public record Degats(int entite, float montant, boolean critique) implements class_8710 {
        public static final class_8710.class_9154<Degats> ID =
                new class_8710.class_9154<>(class_2960.method_60655("arsenal", "degats"));
        public static final class_9139<class_9129, Degats> CODEC = class_9139.method_56436(
                class_9135.field_48550, Degats::entite,
                class_9135.field_48552, Degats::montant,
                class_9135.field_48547, Degats::critique,
                Degats::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
    /**
     * Propose cette arme au choix du joueur.
     */
    public record BonusDispo(class_1799 arme, int nombre) implements class_8710 {
        public static final class_8710.class_9154<BonusDispo> ID =
                new class_8710.class_9154<>(class_2960.method_60655("arsenal", "bonus_dispo"));
        public static final class_9139<class_9129, BonusDispo> CODEC = class_9139.method_56435(
                class_1799.field_49268, BonusDispo::arme,
                class_9135.field_48550, BonusDispo::nombre,
                BonusDispo::new
        );

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }

    /**
     * Le client de ce joueur est-il connecté et capable de recevoir le signal de bonus ?
     */
    public static boolean aLeMenu(class_3222 joueur) {
        // A player with no connection object, or whose client never announced the BonusDispo
        // channel, counts as having no menu.
        return joueur.field_13987 != null
                && ServerPlayNetworking.canSend(joueur, BonusDispo.ID);
    }

    public static void init() {
        // Each payload type must be registered before any receiver or send uses its ID.
        // FrappeGauche is the only one travelling from client to server.
        PayloadTypeRegistry.playC2S().register(FrappeGauche.ID, FrappeGauche.CODEC);
        PayloadTypeRegistry.playS2C().register(Degats.ID, Degats.CODEC);
        PayloadTypeRegistry.playS2C().register(Reglages.ID, Reglages.CODEC);
        PayloadTypeRegistry.playS2C().register(BonusDispo.ID, BonusDispo.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(FrappeGauche.ID, (paquet, ctx) -> {
            class_3222 joueur = ctx.player();
            // The entity id comes from the client and is looked up only in the sender's own world.
            // An unknown id, or one from another world, yields null and the hit is dropped.
            class_1297 cible = joueur.method_51469().method_8469(paquet.entite());
            if (cible == null) {
                return;
            }
            DoubleManiement.frapperMainGauche(joueur, cible);
        });
    }

    /**
     * Annonce des dégâts aux joueurs qui suivent la cible, et à la cible si c'est un joueur.
     */
    public static void envoyerDegats(class_1297 cible, float montant, boolean critique) {
        // Amounts at or under 0.01, including zero and negatives, send nothing.
        if (montant <= 0.01f) {
            return;
        }
        // A set, so a target player who is also among the trackers gets a single packet.
        Set<class_3222> regardent = new HashSet<>(PlayerLookup.tracking(cible));
        if (cible instanceof class_3222 lui) {
            regardent.add(lui);
        }
        // One packet is built once and shared by every recipient.
        var paquet = new Degats(cible.method_5628(), montant, critique);
        for (class_3222 joueur : regardent) {
            if (joueur.field_13987 != null && ServerPlayNetworking.canSend(joueur, Degats.ID)) {
                ServerPlayNetworking.send(joueur, paquet);
                // This counts per recipient: one hit seen by three players adds three.
                degatsEnvoyes++;
            }
        }
    }

    /**
     * Donne ses réglages à ce joueur.
     */
    public static void envoyerReglages(class_3222 joueur) {
        if (joueur.field_13987 == null
                || !ServerPlayNetworking.canSend(joueur, Reglages.ID)) {
            return;
        }
        // The percent setting goes out as a float, and the client writes it back into the same
        // field.
        ArsenalConfig c = Arsenal.config;
        ServerPlayNetworking.send(joueur, new Reglages(
                c.doubleManiement, c.niveauMax, c.xpBase, c.xpParNiveau, (float) c.degatsParNiveauPourcent,
                c.bonusTousLes
        ));
    }
}
