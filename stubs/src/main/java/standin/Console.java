// Part of the stand-in game for running the mod here: the console lines that drive the integrated server and the local client.
package standin;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joml.Quaternionf;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1665;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_4184;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9285;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public final class Console {
    public final MinecraftServer serveur;
    public final class_310 client;
    /** The first player to join: the local client's, also when they join again. */
    private String local;
    private int sourisX, sourisY;
    private boolean arrete;

    /** Starts the game with the mod in {@code dossier}: entrypoints, then the server (SERVER_STARTED). */
    public Console(Path dossier) {
        Mods.setGameDir(dossier);
        new class_1802();
        class_1299.ZOMBIE.getClass();
        client = new class_310();
        Mods.entrypoints("main");
        Mods.entrypoints("client");
        serveur = new MinecraftServer(dossier);
        serveur.demarrer();
    }

    public boolean arrete() {
        return arrete;
    }

    /** Runs one console line and returns what it printed. */
    public String executer(String ligne) {
        Journal.vider();
        int diese = ligne.indexOf('#');
        String utile = (diese >= 0 ? ligne.substring(0, diese) : ligne).stripLeading();
        String[] m = utile.trim().split("\\s+");
        try {
            if (!m[0].isEmpty()) verbe(m, utile);
        } catch (RuntimeException e) {
            Journal.noter("error: " + e.getMessage());
        }
        return Journal.vider();
    }

    private void verbe(String[] m, String ligne) {
        switch (m[0]) {
            case "join" -> {
                if (local == null) local = m[1];
                serveur.method_3760().connecter(m[1], local.equalsIgnoreCase(m[1]) ? client : null);
            }
            case "leave" -> serveur.method_3760().deconnecter(joueur(m[1]));
            case "op" -> serveur.method_3760().op(m[1]);
            case "tab" -> {
                class_3222 j = joueur(m[1]);
                String partiel = ligne.substring(ligne.indexOf('/') + 1);
                Journal.noter("suggestions: " + String.join(" ", serveur.commandes().dispatcher().getCompletionSuggestions(partiel, new class_2168(serveur, j))));
            }
            case "give" -> donner(joueur(m[1]), m);
            case "summon" -> invoquer(m);
            case "attack" -> joueur(m[1]).method_7324(cible(m[2]));
            case "shoot" -> {
                class_3222 j = joueur(m[1]);
                if (!(j.method_6047().method_7909() instanceof net.minecraft.class_1753 || j.method_6047().method_7909() instanceof net.minecraft.class_1764))
                    throw new IllegalArgumentException(m[1] + " holds no bow or crossbow");
                class_1665.tirer(j, j.method_6047()).toucher(cible(m[2]));
            }
            case "use" -> Journal.noter("(use) " + joueur(m[1]).field_13974.method_14256(class_1268.field_5808));
            case "useblock" -> {
                class_3222 j = joueur(m[1]);
                // Here and for break, the target is the block below the player's feet, not the
                // block under the crosshair as in the game.
                class_2338 pos = j.method_24515().method_10074();
                Journal.noter("(useblock) " + j.field_13974.method_14262(class_1268.field_5808, new class_3965(j.method_19538(), pos, false)));
            }
            case "break" -> {
                class_3222 j = joueur(m[1]);
                class_2338 pos = j.method_24515().method_10074();
                Journal.noter(j.field_13974.method_14266(pos) ? "(break) broken " + pos : "(break) refused " + pos);
            }
            case "look" -> regarder(joueur(m[1]), cible(m[2]));
            case "tp" -> {
                class_3222 j = joueur(m[1]);
                class_3218 monde = m.length > 5 ? serveur.method_3847(class_5321.method_29179(class_7924.field_41223, class_2960.lire(m[5]))) : j.method_51469();
                j.method_14251(monde, Double.parseDouble(m[2]), Double.parseDouble(m[3]), Double.parseDouble(m[4]), j.method_36454(), j.method_36455());
            }
            case "pvp" -> serveur.method_3815(m[1].equals("on"));
            case "set" -> regler(cible(m[1]), m[2], m[3]);
            case "tick" -> {
                // Server and client tick in lockstep, one client tick per server tick, as fast as
                // the loop runs rather than paced at the game's 20 ticks per second.
                for (int i = m.length > 1 ? Integer.parseInt(m[1]) : 1; i > 0; i--) {
                    serveur.tick();
                    client.tick();
                }
            }
            case "inv" -> inventaire(joueur(m[1]));
            case "tooltip" -> {
                class_3222 j = joueur(m[1]);
                class_1799 s = m.length > 2 ? j.method_31548().method_5438(Integer.parseInt(m[2])) : j.method_6047();
                s.method_7950(null, j, null).forEach(t -> Journal.noter(Textes.afficher(t)));
            }
            case "entities" -> {
                for (class_3218 monde : serveur.mondes()) for (class_1297 e : monde.entites()) Journal.noter(decrire(monde, e));
            }
            case "loot" -> butin(m[1], m.length > 2 ? Integer.parseInt(m[2]) : 1);
            case "creative" -> {
                FabricItemGroupEntries entrees = new FabricItemGroupEntries();
                // Only the combat group starts with vanilla items, and only this short fixed list;
                // any other group holds just what listeners add, unlike the game's full groups.
                if (m[1].equals("combat")) List.of(class_1802.WOODEN_SWORD, class_1802.STONE_SWORD, class_1802.IRON_SWORD, class_1802.DIAMOND_SWORD,
                        class_1802.NETHERITE_SWORD, class_1802.IRON_AXE, class_1802.DIAMOND_AXE, class_1802.MACE, class_1802.TRIDENT, class_1802.SHIELD,
                        class_1802.BOW, class_1802.CROSSBOW, class_1802.ARROW).forEach(entrees::method_45421);
                ItemGroupEvents.modifyEntriesEvent(class_5321.<class_1761>method_29179(class_7924.field_44688, class_2960.lire(m[1])))
                        .invoker().modifyEntries(entrees);
                entrees.piles.forEach(s -> Journal.noter(class_7923.field_41178.method_10221(s.method_7909()) + "  " + s.method_7964().getString()));
            }
            case "key" -> {
                // The key code is the letter's uppercase character, which matches GLFW's codes for
                // letters and digits; scan code and modifiers are always 0, and each key press
                // also runs one extra client tick.
                int code = m[1].toUpperCase().charAt(0);
                if (client.field_1755 != null) client.field_1755.method_25404(code, 0, 0);
                else class_304.appuyer(code);
                client.tick();
            }
            case "click" -> client.clic();
            case "mouse" -> {
                sourisX = Integer.parseInt(m[1]);
                sourisY = Integer.parseInt(m[2]);
                if (client.field_1755 != null) client.field_1755.method_25402(sourisX, sourisY, m.length > 3 ? Integer.parseInt(m[3]) : 0);
            }
            case "screen" -> Image.capturer(client.field_1755, client.method_1566(), sourisX, sourisY, Path.of(m[1]))
                    .forEach(t -> Journal.noter("(drawn) " + t));
            case "render" -> rendre();
            case "stop" -> {
                serveur.arreter();
                arrete = true;
            }
            default -> {
                if (m.length > 1 && m[1].startsWith("/")) {
                    serveur.commandes().executer(new class_2168(serveur, joueur(m[0])), ligne.substring(ligne.indexOf('/') + 1).trim());
                } else {
                    throw new IllegalArgumentException("unknown line: " + ligne);
                }
            }
        }
    }

    public class_3222 joueur(String nom) {
        class_3222 j = serveur.method_3760().method_14566(nom);
        if (j == null) throw new IllegalArgumentException("no player " + nom);
        return j;
    }

    public class_1297 cible(String nom) {
        if (nom.matches("\\d+")) {
            for (class_3218 monde : serveur.mondes()) {
                class_1297 e = monde.method_8469(Integer.parseInt(nom));
                if (e != null) return e;
            }
            throw new IllegalArgumentException("no entity " + nom);
        }
        return joueur(nom);
    }

    private void donner(class_3222 j, String[] m) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.lire(m[2]));
        if (item == null) throw new IllegalArgumentException("unknown item " + m[2]);
        class_1799 stack = new class_1799(item, m.length > 3 ? Integer.parseInt(m[3]) : 1);
        String ou = m.length > 4 ? m[4] : "";
        switch (ou) {
            case "mainhand" -> j.method_6122(class_1268.field_5808, stack);
            case "offhand" -> j.method_6122(class_1268.field_5810, stack);
            case "" -> j.method_31548().method_7398(stack);
            default -> j.method_31548().method_5447(Integer.parseInt(ou), stack);
        }
        j.majEquipement();
    }

    private void invoquer(String[] m) {
        class_1299<?> type = class_7923.ENTITY_TYPE.method_10223(class_2960.lire(m[1]));
        if (type == null || type == class_1299.JOUEUR) throw new IllegalArgumentException("unknown entity " + m[1]);
        class_3222 premier = serveur.method_3760().method_14571().isEmpty() ? null : serveur.method_3760().method_14571().get(0);
        class_3218 monde = premier == null ? serveur.method_30002() : premier.method_51469();
        class_1297 e = type.method_5883(monde);
        if (m.length > 4) {
            e.method_24203(Double.parseDouble(m[2]), Double.parseDouble(m[3]), Double.parseDouble(m[4]));
        } else if (premier != null) {
            class_243 devant = premier.method_19538().method_1019(class_243.method_1030(0, premier.method_36454()).method_1021(2));
            e.method_24203(devant.field_1352, premier.method_23318(), devant.field_1350);
        } else {
            e.method_24203(0.5, 64, 2.5);
        }
        monde.method_8649(e);
        Journal.noter("entity " + e.method_5628() + " " + type.id);
    }

    /** Faces the target; for the local player, the target is also under the crosshair. */
    private void regarder(class_3222 j, class_1297 cible) {
        class_243 d = cible.method_19538().method_1031(0, cible.method_17682() / 2, 0).method_1020(j.method_33571());
        j.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        j.method_36457((float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350))));
        if (client.field_1724 != null && client.field_1724.serveur() == j) {
            client.field_1724.synchroniser();
            client.field_1765 = new class_3966(cible, cible.method_19538());
        }
    }

    private void regler(class_1297 e, String propriete, String valeur) {
        switch (propriete) {
            case "health" -> ((class_1309) e).method_6033(Float.parseFloat(valeur));
            case "fall" -> {
                e.field_6017 = Float.parseFloat(valeur);
                e.method_24830(e.field_6017 <= 0);
            }
            case "sneaking" -> e.method_5660(Boolean.parseBoolean(valeur));
            case "inwater" -> e.mettreDansEau(Boolean.parseBoolean(valeur), false);
            case "rain" -> e.mettreDansEau(e.method_5799(), Boolean.parseBoolean(valeur));
            case "gamemode" -> ((class_3222) e).method_7336(class_1934.method_8378(valeur, class_1934.field_9215));
            default -> throw new IllegalArgumentException("unknown property " + propriete);
        }
    }

    private void inventaire(class_3222 j) {
        for (int i = 0; i < j.method_31548().method_5439(); i++) {
            class_1799 s = j.method_31548().method_5438(i);
            if (s.method_7960()) continue;
            StringBuilder sb = new StringBuilder(i == 40 ? "offhand" : "slot " + i + (i == j.method_31548().field_7545 ? " (mainhand)" : ""));
            sb.append(": ").append(s).append(" \"").append(s.method_7964().getString()).append('"');
            if (s.method_7963()) sb.append(" damage ").append(s.method_57825(class_9334.DAMAGE, 0)).append('/').append(s.method_57825(class_9334.MAX_DAMAGE, 0));
            if (s.method_57824(class_9334.field_49628) != null) sb.append(" data ").append(s.method_57824(class_9334.field_49628));
            Journal.noter(sb.toString());
            for (var t : s.method_57825(class_9334.field_49632, class_9290.field_49340).comp_2400()) Journal.noter("    lore: " + Textes.afficher(t));
            for (class_9285.class_9287 e : s.method_57825(class_9334.field_49636, class_9285.field_49326).comp_2393()) {
                Journal.noter("    modifier: " + e.comp_2395() + " " + e.comp_2396().comp_2447() + " " + Textes.nombre(e.comp_2396().comp_2449())
                        + " " + e.comp_2396().comp_2450() + " " + e.comp_2397());
            }
        }
    }

    private String decrire(class_3218 monde, class_1297 e) {
        StringBuilder sb = new StringBuilder("entity " + e.method_5628() + " " + e.nom() + " in " + monde + " at " + e.method_19538());
        if (e instanceof class_1309 v) {
            sb.append(" health ").append(Textes.nombre(v.method_6032())).append('/').append(Textes.nombre(v.method_6063()));
            if (!v.method_6026().isEmpty()) sb.append(" effects ").append(v.method_6026());
        }
        if (e.method_5809()) sb.append(" on fire ").append(e.feu);
        if (e instanceof class_3222 j) sb.append(" food ").append(j.method_7344().method_7586()).append(' ').append(j.modeDeJeu().method_15434())
                .append(" attack speed ").append(Textes.nombre(j.method_5996(net.minecraft.class_5134.field_23723).method_6194()));
        return sb.toString();
    }

    private void butin(String chemin, int fois) {
        var table = Butins.table(chemin);
        if (table == null) throw new IllegalArgumentException("unknown loot table " + chemin);
        class_5819 aleatoire = class_5819.cree();
        Map<String, Integer> compte = new TreeMap<>();
        for (int i = 0; i < fois; i++) {
            for (class_1799 s : table.tirer(aleatoire)) compte.merge(String.valueOf(class_7923.field_41178.method_10221(s.method_7909())), s.method_7947(), Integer::sum);
        }
        compte.forEach((id, n) -> Journal.noter(id + " " + n + String.format(java.util.Locale.ROOT, " (%.2f %% of rolls)", 100.0 * n / fois)));
    }

    /** The world render event once, camera at the local player's eyes; prints what was drawn. */
    private void rendre() {
        if (client.field_1724 == null) throw new IllegalStateException("no local player");
        class_4184 camera = new class_4184(client.field_1724.method_33571(), client.field_1724.method_36454(), client.field_1724.method_36455());
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext() {
            @Override
            public class_4184 camera() {
                return camera;
            }

            @Override
            public net.minecraft.class_9779 tickCounter() {
                // The partial tick is always 1.0 whatever the argument, where the game gives the
                // fraction of the current tick that has passed.
                return tardif -> 1.0f;
            }
        });
        List<String> journal = client.method_22940().method_23000().journal();
        new ArrayList<>(journal).forEach(l -> Journal.noter("(render) " + l));
        journal.clear();
    }
}
