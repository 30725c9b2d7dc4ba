// Stand-in of Minecraft's World (class_1937) for running the mod here: entities, blocks over a flat ground, time, sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public final class_5819 field_9229 = class_5819.cree();
    protected final class_5321<class_1937> cle;
    protected final List<class_1297> entites = new ArrayList<>();
    protected final Map<class_2338, class_2680> blocs = new HashMap<>();
    /** Flat ground: blocks below this height are solid unless set otherwise; none when null. */
    protected final Integer hauteurSol;
    protected final class_8109 sourcesDegats = new class_8109(this);
    protected long temps;

    protected class_1937(class_5321<class_1937> cle, Integer hauteurSol) {
        this.cle = cle;
        this.hauteurSol = hauteurSol;
    }

    public abstract boolean method_8608();

    public MinecraftServer method_8503() {
        // Always null here, unlike a server world in the game.
        return null;
    }

    public class_5321<class_1937> method_27983() {
        return cle;
    }

    public long method_8510() {
        return temps;
    }

    public class_8109 method_48963() {
        return sourcesDegats;
    }

    public List<class_1297> entites() {
        return entites;
    }

    public boolean method_8649(class_1297 e) {
        if (!entites.contains(e)) entites.add(e);
        return true;
    }

    public void retirer(class_1297 e) {
        entites.remove(e);
    }

    public class_1297 method_8469(int id) {
        for (class_1297 e : entites) if (e.method_5628() == id) return e;
        return null;
    }

    public List<class_1297> method_8335(class_1297 sauf, class_238 boite) {
        List<class_1297> liste = new ArrayList<>();
        for (class_1297 e : entites) if (e != sauf && e.method_5829().method_994(boite)) liste.add(e);
        return liste;
    }

    public class_2680 method_8320(class_2338 pos) {
        class_2680 etat = blocs.get(pos);
        if (etat != null) return etat;
        return hauteurSol != null && pos.method_10264() < hauteurSol ? class_2246.STONE.method_9564() : class_2246.AIR.method_9564();
    }

    public boolean method_8652(class_2338 pos, class_2680 etat, int drapeaux) {
        // Flags are ignored: no neighbour updates or notifications, and the result is always true.
        blocs.put(pos, etat);
        return true;
    }

    /** Top of the highest solid block at (x, z) at or below y, or far below when there is none. */
    public double sol(double x, double z, double y) {
        for (int h = (int) Math.floor(y); h > (int) Math.floor(y) - 320; h--) {
            if (!method_8320(class_2338.method_49637(x, h - 1, z)).method_26215()) return h;
        }
        return -1000;
    }

    public class_2338 method_43126() {
        return new class_2338(0, hauteurSol == null ? 64 : hauteurSol, 0);
    }

    /** The first solid block on the segment, in steps of a tenth of a block. */
    public class_3965 method_17742(class_3959 ctx) {
        class_243 d = ctx.fin.method_1020(ctx.debut);
        int pas = (int) Math.ceil(d.method_1033() * 10);
        for (int i = 0; i <= pas; i++) {
            class_243 p = ctx.debut.method_1019(d.method_1021(pas == 0 ? 0 : (double) i / pas));
            class_2338 pos = class_2338.method_49637(p.field_1352, p.field_1351, p.field_1350);
            // Any non-air block counts as a full cube here, and sampling at tenth-block steps can
            // skip a corner that the game's exact block traversal would hit.
            if (!method_8320(pos).method_26215()) return new class_3965(p, pos, false);
        }
        return new class_3965(ctx.fin, class_2338.method_49637(ctx.fin.field_1352, ctx.fin.field_1351, ctx.fin.field_1350), true);
    }

    public boolean method_8587(class_1297 e, class_238 boite) {
        // Only non-air blocks are checked and the entity argument is ignored, so other entities
        // and block shapes never block the box.
        for (int bx = (int) Math.floor(boite.minX); bx < boite.maxX; bx++)
            for (int by = (int) Math.floor(boite.minY); by < boite.maxY; by++)
                for (int bz = (int) Math.floor(boite.minZ); bz < boite.maxZ; bz++)
                    if (!method_8320(new class_2338(bx, by, bz)).method_26215()) return false;
        return true;
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 son, class_3419 categorie, float volume, float hauteur) {
        // Only logs; no sound reaches any player.
        standin.Journal.noter("(son) " + son + " at " + new class_243(x, y, z));
    }

    public void method_8396(class_1657 source, class_2338 pos, class_3414 son, class_3419 categorie, float volume, float hauteur) {
        method_43128(source, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, son, categorie, volume, hauteur);
    }

    public void tick() {
        temps++;
        for (class_1297 e : new ArrayList<>(entites)) if (entites.contains(e)) e.tick();
    }
}
