package fr.pelmeto.arsenal.client;

import fr.pelmeto.arsenal.Armes;
import fr.pelmeto.arsenal.Arsenal;
import fr.pelmeto.arsenal.Reseau;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_239;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_746;

public final class ArsenalClient implements ClientModInitializer {

    /** Touche du menu : K. */
    private static final int TOUCHE_K = 75;

    static class_304 touche;

    /**
     * Le droit de frapper au poing gauche vient du serveur, et il peut changer en cours de monde.
     */
    static boolean doubleManiementServeur = false;

    /**
     * Vrai si le poing gauche frappera ce coup-ci : les coups du poing gauche ne partent qu'une
     * fois sur deux.
     */
    private static boolean tourGauche = false;

    @Override
    public void onInitializeClient() {
        // Les réglages envoyés par le serveur.
        ClientPlayNetworking.registerGlobalReceiver(Reseau.Reglages.ID, (paquet, ctx) -> {
            // These values overwrite the client's own config. Disconnect resets only the flag; the
            // other fields keep the server's values until the next settings packet.
            doubleManiementServeur = paquet.doubleManiement();
            Arsenal.config.niveauMax = paquet.niveauMax();
            Arsenal.config.xpBase = paquet.xpBase();
            Arsenal.config.xpParNiveau = paquet.xpParNiveau();
            Arsenal.config.degatsParNiveauPourcent = paquet.degatsParNiveau();
            Arsenal.config.bonusTousLes = paquet.bonusTousLes();
        });

        // Le bonus signalé par le serveur. On ne dérange pas celui qui a déjà le menu ouvert.
        ClientPlayNetworking.registerGlobalReceiver(Reseau.BonusDispo.ID, (paquet, ctx) -> {
            // While the weapon screen is open the signal is dropped, not queued.
            if (ctx.client().field_1755 instanceof EcranArme) {
                return;
            }
            // Une notification discrète plutôt qu'un écran.
            ctx.client().method_1566().method_1999(
                    new ToastBonus(paquet.arme(), paquet.nombre())
            );
        });

        // Le menu des armes, ouvert par sa touche.
        touche = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.arsenal.menu", class_3675.class_307.field_1668, TOUCHE_K, "key.categories.arsenal"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // This drains every press queued this tick. A screen opens only when a player exists
            // and no screen is already shown.
            while (touche.method_1436()) {
                if (client.field_1724 != null && client.field_1755 == null) {
                    client.method_1507(new EcranArme());
                }
            }
        });

        // Les dégâts annoncés par le serveur, pour l'affichage du combat.
        ClientPlayNetworking.registerGlobalReceiver(Reseau.Degats.ID, (paquet, ctx) ->
                RenduCombat.ajouter(paquet.entite(), paquet.montant(), paquet.critique())
        );

        // Et l'on oublie tout à la déconnexion.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            doubleManiementServeur = false;
            RenduCombat.vider();
        });
        ClientTickEvents.END_CLIENT_TICK.register(RenduCombat::tick);
        WorldRenderEvents.AFTER_ENTITIES.register(RenduCombat::dessiner);
    }

    /**
     * Frappe avec le poing secondaire quand tout est en place : la double mêlée vient du serveur,
     * la prise des deux armes et le regard sur une entité se voient ici. Rend {@code true} si le
     * coup a été tenté.
     */
    public static boolean attaqueMainGauche(class_310 client) {
        class_746 joueur = client.field_1724;
        // The flag is false until the first settings packet and again after disconnect.
        if (joueur == null || client.field_1761 == null || !doubleManiementServeur) {
            return false;
        }
        if (!Armes.estMelee(joueur.method_6047()) || !Armes.estMelee(joueur.method_6079())) {
            // Resetting the turn means that, after two melee weapons are held again, the first
            // valid attempt is skipped and the second strikes.
            tourGauche = false;
            return false;
        }
        // Only an entity hit counts. A block or a miss returns before the turn flips.
        if (!(client.field_1765 instanceof class_3966 regard)
                || client.field_1765.method_17783() != class_239.class_240.field_1331) {
            return false;
        }
        if (joueur.method_7325() || joueur.method_3144()) {
            return false;
        }
        // Le serveur doit pouvoir recevoir la frappe.
        if (!ClientPlayNetworking.canSend(Reseau.FrappeGauche.ID)) {
            return false;
        }

        // The turn flips on every attempt that gets this far, so only every second one sends.
        // Counting from a reset, attempts 1, 3, 5 are skipped and 2, 4, 6 strike.
        boolean tour = tourGauche;
        tourGauche = !tourGauche;
        if (!tour) {
            return false;
        }
        class_1297 cible = regard.method_17782();

        // Only the entity id travels; the server resolves it and may drop it.
        ClientPlayNetworking.send(new Reseau.FrappeGauche(cible.method_5628()));
        // Le geste est joué tout de suite ; les dégâts, eux, sont décidés par le serveur.
        joueur.method_6104(class_1268.field_5810);
        // True only when the packet was actually sent.
        return true;
    }
}
