/*
 * Mod entry point: it loads the settings, then hooks the server's lifecycle, tick, connection,
 * damage, death, attack, block and item events to the Duels, DoubleManiement, Legendaires, Combat,
 * Armes and Reseau handlers. Settings live in the shared static config field, which every handler
 * reads through Arsenal.config when its event fires. Damage has to be allowed by both Duels and
 * Legendaires. Inside the arena, players not in creative mode are kept from breaking blocks, using
 * blocks and using some items.
 */
package fr.pelmeto.arsenal;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1755;
import net.minecraft.class_1757;
import net.minecraft.class_1776;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Arsenal implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("arsenal");

    /**
     * Static and mutable: the default instance is what callers see until onInitialize replaces it
     * with the loaded settings.
     */
    public static ArsenalConfig config = new ArsenalConfig();

    @Override
    public void onInitialize() {
        // The settings are loaded before any event is registered, so no handler can run on the
        // default settings.
        config = ArsenalConfig.charger();
        Reseau.init();
        Legendaires.enregistrer();
        // Duels are loaded once the server has started and shut down while it stops, so they exist
        // only while a server is running.
        ServerLifecycleEvents.SERVER_STARTED.register(Duels::charger);
        ServerLifecycleEvents.SERVER_STOPPING.register(Duels::arret);

        // Chaque tick : duels ; toutes les 5 ticks : mise a jour du double maniement
        ServerTickEvents.END_SERVER_TICK.register(serveur -> {
            Duels.tick(serveur);
            // The tick counter modulo 5 means one tick in five: ticks 0, 5, 10 and so on update
            // every online player, and the four ticks in between skip them.
            if (serveur.method_3780() % 5 == 0) {
                for (class_3222 joueur : serveur.method_3760().method_14571()) {
                    DoubleManiement.maj(joueur);
                }
            }
        });
        ServerPlayConnectionEvents.JOIN.register((handler, sender, serveur) -> {
            // On transmet les reglages au client
            Reseau.envoyerReglages(handler.field_14140);
            Duels.connexion(handler.field_14140);
            // Si un bonus est en attente pour une de ses armes, on le rappelle au joueur
            serveur.execute(() -> Armes.rappelConnexion(handler.field_14140));
        });
        ServerPlayConnectionEvents.DISCONNECT.register((handler, serveur) -> {
            Duels.deconnexion(handler.field_14140);
            // The player's UUID is passed here, so dual-wield state is looked up by UUID and can
            // be dropped on disconnect.
            DoubleManiement.deconnexion(handler.field_14140.method_5667());
        });

        // Les degats doivent etre autorises a la fois par les duels et par les legendaires
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entite, source, montant) ->
                Duels.autoriserDegats(entite, source) && Legendaires.autoriserDegats(entite, source));
        ServerLivingEntityEvents.AFTER_DAMAGE.register(Combat::apresDegats);
        // Mort en duel geree par Duels
        ServerLivingEntityEvents.ALLOW_DEATH.register(Duels::autoriserMort);
        ServerLivingEntityEvents.AFTER_DEATH.register(Combat::apresMort);

        // Double maniement : reduit l'invincibilite de la cible touchee
        AttackEntityCallback.EVENT.register((joueur, monde, main, entite, resultat) -> {
            // The invincibility cut is applied only when the world is not client-side.
            if (!monde.method_8608()) {
                DoubleManiement.reduireInvincibilite(joueur, entite);
            }
            // The same result is returned whether or not the cut ran, so this hook never changes
            // how the attack resolves.
            return class_1269.field_5811;
        });

        // Dans l'arene, seul le mode creatif peut casser ou utiliser des blocs
        PlayerBlockBreakEvents.BEFORE.register((monde, joueur, pos, etat, entite) ->
                !Duels.dansArene(joueur) || joueur.method_7337());
        UseBlockCallback.EVENT.register((joueur, monde, main, resultat) ->
                Duels.dansArene(joueur) && !joueur.method_7337()
                        ? class_1269.field_5814 : class_1269.field_5811);
        // Dans l'arene, hors creatif, certains objets utilisables sont bloques
        UseItemCallback.EVENT.register((joueur, monde, main) -> {
            class_1799 tenu = joueur.method_5998(main);
            if (Duels.dansArene(joueur) && !joueur.method_7337()
                    && (tenu.method_7909() instanceof class_1776
                        || tenu.method_7909() instanceof class_1757
                        || tenu.method_7909() instanceof class_1755)) {
                // The held stack comes back with a refusing result, so using it does nothing; any
                // other case lets the use go on.
                return class_1271.method_22431(tenu);
            }
            return class_1271.method_22430(tenu);
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, acces, environnement) ->
                Commandes.enregistrer(dispatcher));
        LOGGER.info("[Arsenal] Mod chargé : double maniement {}, {} armes légendaires.",
                config.doubleManiement ? "actif" : "désactivé", Legendaires.TOUTES.size());
    }
}
