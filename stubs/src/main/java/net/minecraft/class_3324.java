// Stand-in of Minecraft's PlayerManager (class_3324) for running the mod here: connections, the player list and operators.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer serveur;
    private final List<class_3222> joueurs = new ArrayList<>();
    private final Set<String> ops = new HashSet<>();
    /** What each player who left carried, given back when they join again (the game's saved player data). */
    private final Map<UUID, class_1661> sauvegardes = new HashMap<>();

    public class_3324(MinecraftServer serveur) {
        this.serveur = serveur;
    }

    /** A player joins at the overworld's spawn, with the given client (null for a vanilla one). */
    public class_3222 connecter(String nom, class_310 client) {
        class_3218 monde = serveur.method_30002();
        class_3222 joueur = new class_3222(serveur, monde, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + nom).getBytes()), nom));
        class_2338 spawn = monde.method_43126();
        joueur.method_24203(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        class_1661 sauvee = sauvegardes.remove(joueur.method_5667());
        if (sauvee != null) {
            for (int i = 0; i < sauvee.method_5439(); i++) joueur.method_31548().method_5447(i, sauvee.method_5438(i));
            joueur.method_31548().field_7545 = sauvee.field_7545;
        }
        joueur.field_13987 = new class_3244(joueur, client);
        if (client != null) client.connecter(joueur);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(joueur.field_13987, null, serveur);
        joueurs.add(joueur);
        monde.method_8649(joueur);
        return joueur;
    }

    public void deconnecter(class_3222 joueur) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(joueur.field_13987, serveur);
        if (joueur.field_13987.client != null) joueur.field_13987.client.deconnecter();
        joueurs.remove(joueur);
        sauvegardes.put(joueur.method_5667(), joueur.method_31548());
        joueur.method_37908().retirer(joueur);
        joueur.field_13987 = null;
    }

    public List<class_3222> method_14571() {
        return joueurs;
    }

    public class_3222 method_14602(UUID id) {
        for (class_3222 j : joueurs) if (j.method_5667().equals(id)) return j;
        return null;
    }

    public class_3222 method_14566(String nom) {
        for (class_3222 j : joueurs) if (j.method_7334().getName().equalsIgnoreCase(nom)) return j;
        return null;
    }

    public void op(String nom) {
        ops.add(nom.toLowerCase());
    }

    public boolean method_14569(GameProfile profil) {
        // Operators are matched by name in any case here; Minecraft's operator list is keyed on
        // the profile's UUID.
        return ops.contains(profil.getName().toLowerCase());
    }

    public void method_43514(class_2561 message, boolean barre) {
        for (class_3222 j : joueurs) j.method_7353(message, barre);
    }
}
