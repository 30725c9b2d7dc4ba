// Stand-in of Minecraft's Entity (class_1297) for running the mod here: position, look, motion, fire and flags.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private static final AtomicInteger COMPTEUR = new AtomicInteger();
    private final int id = numeroter();
    protected UUID uuid = UUID.randomUUID();
    protected final class_1299<?> type;
    protected class_1937 monde;
    protected double x, y, z;
    public double field_6014, field_6036, field_5969;
    protected float yaw, pitch;
    protected class_243 vitesse = class_243.ZERO;
    public boolean field_6037;
    public int field_6008;
    public float field_6017;
    protected boolean auSol = true, accroupi, dansEau, sousLaPluie, invisible, retire;
    public int feu;
    protected final class_5819 aleatoire = class_5819.cree();

    protected class_1297(class_1299<?> type, class_1937 monde) {
        this.type = type;
        this.monde = monde;
    }

    /** A new entity number; the local client's player takes none (it shows its server player's). */
    protected int numeroter() {
        return COMPTEUR.incrementAndGet();
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return monde;
    }

    public MinecraftServer method_5682() {
        return monde.method_8503();
    }

    public class_5819 method_59922() {
        return aleatoire;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public float method_17681() {
        return type.largeur;
    }

    public float method_17682() {
        return type.hauteur;
    }

    public class_238 method_5829() {
        float l = method_17681() / 2;
        return new class_238(x - l, y, z - l, x + l, y + method_17682(), z + l);
    }

    public class_243 method_33571() {
        return new class_243(x, y + method_17682() * 0.85, z);
    }

    public class_243 method_30950(float delta) {
        return new class_243(class_3532.method_16436(delta, field_6014, x), class_3532.method_16436(delta, field_6036, y),
                class_3532.method_16436(delta, field_5969, z));
    }

    public float method_36454() {
        return yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public float method_43078() {
        return yaw;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_243 method_5720() {
        return class_243.method_1030(pitch, yaw);
    }

    public void method_24203(double x, double y, double z) {
        this.x = field_6014 = x;
        this.y = field_6036 = y;
        this.z = field_5969 = z;
    }

    /** Into another world (or the same) at this position. */
    public void deplacer(class_1937 monde, double x, double y, double z) {
        if (monde != this.monde) {
            this.monde.retirer(this);
            this.monde = monde;
            monde.method_8649(this);
        }
        method_24203(x, y, z);
    }

    public void method_18800(double vx, double vy, double vz) {
        vitesse = new class_243(vx, vy, vz);
    }

    public double method_5707(class_243 v) {
        return method_19538().method_1025(v);
    }

    public double method_5858(class_1297 e) {
        return method_5707(e.method_19538());
    }

    public boolean method_24828() {
        return auSol;
    }

    public void method_24830(boolean auSol) {
        this.auSol = auSol;
    }

    public boolean method_5715() {
        return accroupi;
    }

    public void method_5660(boolean accroupi) {
        this.accroupi = accroupi;
    }

    /**
     * Always false here; Minecraft reports the entity's sprinting flag.
     */
    public boolean method_5624() {
        return false;
    }

    public boolean method_5799() {
        return dansEau;
    }

    /**
     * This is the same flag as touching water here; Minecraft needs the eyes below the water
     * surface.
     */
    public boolean method_5869() {
        return dansEau;
    }

    public boolean method_5721() {
        return dansEau || sousLaPluie;
    }

    public void mettreDansEau(boolean eau, boolean pluie) {
        dansEau = eau;
        sousLaPluie = pluie;
    }

    public boolean method_5767() {
        return invisible;
    }

    /**
     * Always false, as riding does not exist in this stub; Minecraft tracks a vehicle.
     */
    public boolean method_5765() {
        return false;
    }

    /**
     * Does nothing here; Minecraft detaches the entity from its vehicle.
     */
    public void method_5848() {
    }

    public boolean method_7325() {
        return false;
    }

    public boolean method_5732() {
        return true;
    }

    public boolean method_5698(class_1297 attaquant) {
        return false;
    }

    public boolean method_16914() {
        return false;
    }

    public boolean method_5805() {
        return !retire;
    }

    public boolean estRetire() {
        return retire;
    }

    public void method_31472() {
        retire = true;
        monde.retirer(this);
    }

    /** Fire lasts the given seconds, at least what is left. */
    public void method_5639(float secondes) {
        feu = Math.max(feu, Math.round(secondes * 20));
    }

    public void method_5646() {
        feu = 0;
    }

    public boolean method_5809() {
        return feu > 0;
    }

    public boolean method_5643(class_1282 source, float montant) {
        return false;
    }

    public class_1799 method_59958() {
        return null;
    }

    /** One game tick: motion, gravity, fire. */
    public void tick() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        // Motion runs here only while airborne or rising; Minecraft moves an entity every tick, so
        // sliding along the ground never happens in this stub.
        if (!auSol || vitesse.field_1351 > 0) {
            // A solid block in the way (a wall) stops the horizontal motion.
            if (!monde.method_8587(this, method_5829().method_997(new class_243(vitesse.field_1352, 0, vitesse.field_1350)))) vitesse = new class_243(0, vitesse.field_1351, 0);
            x += vitesse.field_1352;
            y += vitesse.field_1351;
            z += vitesse.field_1350;
            double sol = monde.sol(x, z, Math.max(y, field_6036));
            if (y <= sol) {
                if (!auSol) atterrir(field_6017);
                y = sol;
                auSol = true;
                field_6017 = 0;
                vitesse = class_243.ZERO;
            } else {
                if (vitesse.field_1351 < 0) field_6017 -= (float) vitesse.field_1351;
                auSol = false;
                vitesse = new class_243(vitesse.field_1352 * 0.91, (vitesse.field_1351 - 0.08) * 0.98, vitesse.field_1350 * 0.91);
            }
        }
        if (feu > 0 && --feu % 20 == 0 && !dansEau) method_5643(monde.method_48963().feu(), 1);
        if (dansEau) feu = 0;
    }

    protected void atterrir(float distance) {
    }

    public String nom() {
        return type.nom();
    }

    @Override
    public String toString() {
        return nom() + "#" + id;
    }
}
