// Stand-in of Minecraft's ServerPlayerEntity (class_3222) for running the mod here: a connected player on the integrated server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer serveur;
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225(this);

    public class_3222(MinecraftServer serveur, class_3218 monde, GameProfile profil) {
        super(monde, profil);
        this.serveur = serveur;
    }

    @Override
    public MinecraftServer method_5682() {
        return serveur;
    }

    public class_3218 method_51469() {
        return (class_3218) monde;
    }

    @Override
    public class_1934 modeDeJeu() {
        return field_13974.method_14257();
    }

    public boolean method_7336(class_1934 mode) {
        if (mode == modeDeJeu()) return false;
        field_13974.mode = mode;
        return true;
    }

    public boolean method_14239() {
        return field_13987 == null;
    }

    public void method_14251(class_3218 monde, double x, double y, double z, float yaw, float pitch) {
        deplacer(monde, x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
        vitesse = class_243.ZERO;
        field_6017 = 0;
    }

    @Override
    public void method_7353(class_2561 message, boolean barre) {
        standin.Journal.message(this, barre ? "actionbar" : null, message);
    }

    /** PvP follows the server's setting. */
    public boolean method_7256(class_1657 autre) {
        return serveur.method_3852() && super.method_7256(autre);
    }

    @Override
    public boolean method_5643(class_1282 source, float montant) {
        class_1297 attaquant = source.method_5529();
        if (attaquant instanceof class_1657 autre && autre != this && !method_7256(autre)) return false;
        return super.method_5643(source, montant);
    }

    @Override
    public void method_7324(class_1297 cible) {
        if (AttackEntityCallback.EVENT.invoker().interact(this, monde, class_1268.field_5808, cible, null) != class_1269.field_5811) return;
        super.method_7324(cible);
    }

    /** A dead player respawns at once at the overworld's spawn. */
    @Override
    protected void apresMort() {
        // The player comes back at once, healed, at the overworld spawn; Minecraft waits for the
        // client to ask to respawn, and its death message names the cause.
        serveur.method_3760().method_43514(class_2561.method_43470(nom() + " died"), false);
        mort = false;
        method_6012();
        feu = 0;
        sante = method_6063();
        class_2338 spawn = serveur.method_30002().method_43126();
        method_14251(serveur.method_30002(), spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, 0, 0);
    }
}
