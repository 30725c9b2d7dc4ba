// Stand-in of Minecraft's ServerWorld (class_3218) for running the mod here.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer serveur;

    public class_3218(MinecraftServer serveur, class_5321<class_1937> cle, Integer hauteurSol) {
        super(cle, hauteurSol);
        this.serveur = serveur;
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
        standin.Journal.noter("(particules) " + nombre + " " + particule + " at " + new class_243(x, y, z));
        return nombre;
    }

    @Override
    public String toString() {
        return cle.method_29177().toString();
    }
}
