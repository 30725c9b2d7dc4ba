// Stand-in of Minecraft's ServerWorld (class_3218) for running the mod here.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer serveur;

    public class_3218(MinecraftServer serveur, class_5321<class_1937> cle, Integer hauteurSol) {
        super(cle, hauteurSol);
        this.serveur = serveur;
        charger();
    }

    /** Where the save keeps the blocks set in this world: world/dimensions/NS/NAME/blocs.txt. */
    private Path fichierBlocs() {
        return serveur.method_27050(class_5218.field_24188).resolve("dimensions/" + cle.method_29177().toString().replace(':', '/') + "/blocs.txt");
    }

    /** Reads back the blocks saved at the last stop. */
    private void charger() {
        Path f = fichierBlocs();
        if (!Files.exists(f)) return;
        try {
            Map<String, class_2248> parNom = new HashMap<>();
            for (var champ : class_2246.class.getFields()) parNom.put(champ.get(null).toString(), (class_2248) champ.get(null));
            for (String ligne : Files.readAllLines(f)) {
                String[] m = ligne.split(" ");
                blocs.put(new class_2338(Integer.parseInt(m[0]), Integer.parseInt(m[1]), Integer.parseInt(m[2])), parNom.get(m[3]).method_9564());
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot read " + f, e);
        }
    }

    /** Saves the blocks set in this world (lines "x y z block"). */
    public void sauver() {
        List<String> lignes = new ArrayList<>();
        blocs.forEach((p, etat) -> lignes.add(p.method_10263() + " " + p.method_10264() + " " + p.method_10260() + " " + etat));
        try {
            Files.createDirectories(fichierBlocs().getParent());
            Files.write(fichierBlocs(), lignes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public MinecraftServer method_8503() {
        return serveur;
    }

    public <T extends class_2394> int method_14199(T particule, double x, double y, double z, int nombre, double dx, double dy, double dz, double vitesse) {
        // Returns the count asked for; Minecraft's spawnParticles sends the particles to nearby
        // players and returns how many players it sent them to.
        standin.Journal.noter("(particules) " + nombre + " " + particule + " at " + new class_243(x, y, z));
        return nombre;
    }

    @Override
    public String toString() {
        return cle.method_29177().toString();
    }
}
