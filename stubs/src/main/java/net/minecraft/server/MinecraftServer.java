// Stand-in of Minecraft's MinecraftServer for running the mod here: the integrated server, its worlds, ticks and commands.
package net.minecraft.server;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

public class MinecraftServer {
    public static final class_5321<class_1937> SURFACE = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    private final Path dossier;
    private final Map<class_5321<class_1937>, class_3218> mondes = new LinkedHashMap<>();
    private final class_3324 joueurs = new class_3324(this);
    private class_2170 commandes;
    private int ticks;
    private boolean pvp = true;

    /** A server whose world folder is {@code dossier}: the overworld, then the dimensions found on the class path. */
    public MinecraftServer(Path dossier) {
        this.dossier = dossier;
        mondes.put(SURFACE, new class_3218(this, SURFACE, 64));
        lireDimensions();
    }

    /** Every data/NS/dimension/NAME.json of the class path: a flat world whose ground is its layers' top. */
    private void lireDimensions() {
        standin.Ressources.parcourir("data", f -> {
            if (f.getNameCount() < 3 || !f.getParent().getFileName().toString().equals("dimension") || !f.toString().endsWith(".json")) return;
            String ns = f.getParent().getParent().getFileName().toString();
            class_5321<class_1937> cle = class_5321.method_29179(class_7924.field_41223,
                    class_2960.method_60655(ns, f.getFileName().toString().replace(".json", "")));
            mondes.put(cle, new class_3218(this, cle, hauteurSol(JsonParser.parseString(Files.readString(f)).getAsJsonObject())));
        });
    }

    private static Integer hauteurSol(JsonObject dimension) {
        JsonObject reglages = dimension.getAsJsonObject("generator").getAsJsonObject("settings");
        int y = -64;
        Integer sol = null;
        if (reglages != null && reglages.has("layers")) {
            for (JsonElement couche : reglages.getAsJsonArray("layers")) {
                y += couche.getAsJsonObject().get("height").getAsInt();
                if (!couche.getAsJsonObject().get("block").getAsString().endsWith(":air")) sol = y;
            }
        }
        return sol;
    }

    /**
     * Only SERVER_STARTED fires here; Fabric also fires SERVER_STARTING before it.
     */
    public void demarrer() {
        commandes = new class_2170();
        standin.Butins.charger();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    /**
     * Only END_SERVER_TICK fires here; Fabric also fires START_SERVER_TICK before the worlds tick.
     */
    public void tick() {
        ticks++;
        for (class_3218 monde : mondes.values()) monde.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /**
     * SERVER_STOPPED never fires in this stub, unlike Fabric, which fires it once the server has
     * shut down.
     */
    public void arreter() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 j : joueurs.method_14571().toArray(new class_3222[0])) joueurs.deconnecter(j);
        for (class_3218 monde : mondes.values()) monde.sauver();
    }

    public class_2170 commandes() {
        return commandes;
    }

    public class_3324 method_3760() {
        return joueurs;
    }

    public int method_3780() {
        return ticks;
    }

    public Iterable<class_3218> method_3738() {
        return mondes.values();
    }

    public Collection<class_3218> mondes() {
        return mondes.values();
    }

    public class_3218 method_3847(class_5321<class_1937> cle) {
        return mondes.get(cle);
    }

    public class_3218 method_30002() {
        return mondes.get(SURFACE);
    }

    public Path method_27050(class_5218 chemin) {
        return dossier.resolve("world").resolve(chemin.relatif());
    }

    public String[] method_3858() {
        return joueurs.method_14571().stream().map(j -> j.method_7334().getName()).toArray(String[]::new);
    }

    /**
     * Runs the task at once on the caller's thread; Minecraft queues it for the server thread when
     * called from another thread.
     */
    public void execute(Runnable tache) {
        tache.run();
    }

    public boolean method_3852() {
        return pvp;
    }

    public void method_3815(boolean pvp) {
        this.pvp = pvp;
    }
}
