// Stand-in of Minecraft's PlayerEntity (class_1657) for running the mod here: inventory, hunger, cooldowns and the melee attack.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    protected class_1661 inventaire = new class_1661(this);
    protected class_1702 faim = new class_1702();
    protected final class_1796 recharges = new class_1796();
    protected final GameProfile profil;

    protected class_1657(class_1937 monde, GameProfile profil) {
        super(class_1299.JOUEUR, monde);
        this.profil = profil;
        this.uuid = profil.getId();
        method_5996(class_5134.field_23721).method_6192(1);
    }

    public GameProfile method_7334() {
        return profil;
    }

    @Override
    public String nom() {
        return profil.getName();
    }

    public class_1661 method_31548() {
        return inventaire;
    }

    @Override
    public class_1799 method_6047() {
        return inventaire.method_7391();
    }

    @Override
    public class_1799 method_6079() {
        return inventaire.field_7544.get(0);
    }

    @Override
    public void method_6122(class_1268 main, class_1799 stack) {
        if (main == class_1268.field_5808) inventaire.field_7547.set(inventaire.field_7545, stack);
        else inventaire.field_7544.set(0, stack);
    }

    public class_1702 method_7344() {
        return faim;
    }

    public class_1796 method_7357() {
        return recharges;
    }

    public abstract class_1934 modeDeJeu();

    public boolean method_7337() {
        return modeDeJeu() == class_1934.field_9220;
    }

    @Override
    public boolean method_7325() {
        return modeDeJeu() == class_1934.field_9219;
    }

    public void method_7353(class_2561 message, boolean barre) {
    }

    /**
     * Always true here, while Minecraft refuses when both players share a team without friendly
     * fire.
     */
    public boolean method_7256(class_1657 autre) {
        return true;
    }

    /**
     * Added on every call with no cap, unlike Minecraft, which skips invulnerable players and
     * client worlds and caps exhaustion at 40.
     */
    public void method_7322(float fatigue) {
        faim.fatigue += fatigue;
    }

    public void method_7277(class_1297 cible) {
        standin.Journal.noter("(particules) crit on " + cible);
    }

    /**
     * Does nothing here, whereas Minecraft switches the player back to its own inventory screen
     * handler.
     */
    public void method_7346() {
    }

    public boolean method_56094(class_1297 entite, double enPlus) {
        double portee = method_5996(class_5134.field_47759).method_6194() + enPlus;
        return entite.method_5829().distanceCarree(method_33571()) < portee * portee;
    }

    /** The melee attack: attack damage attribute, ×1.5 when falling, knockback, wear, hunger. */
    public void method_7324(class_1297 cible) {
        if (!cible.method_5732() || cible.method_5698(this)) return;
        majEquipement();
        class_1799 arme = method_6047();
        class_1282 source = monde.method_48963().method_48802(this);
        // No attack-cooldown scaling, sweeping or sprint knockback here, unlike Minecraft;
        // knockback below is a fixed 0.4.
        float degats = (float) method_5996(class_5134.field_23721).method_6194();
        if (monde instanceof class_3218 serveur) degats = class_1890.method_60120(serveur, arme, cible, source, degats);
        boolean critique = field_6017 > 0 && !auSol && !method_6101() && !method_5799() && !method_6059(class_1294.field_5919)
                && !method_5765() && !method_5624() && cible instanceof class_1309;
        if (critique) degats *= 1.5f;
        if (!cible.method_5643(source, degats)) return;
        float angle = yaw * 0.017453292f;
        if (cible instanceof class_1309 vivant) {
            vivant.method_6005(0.4, class_3532.method_15374(angle), -class_3532.method_15362(angle));
            if (arme.method_7909().method_7873(arme, vivant, this)) arme.method_7970(1, this, class_1304.field_6173);
        }
        if (critique) method_7277(cible);
        method_6114(cible);
        method_7322(0.1f);
        monde.method_43128(null, x, y, z, critique ? class_3417.field_15016 : class_3417.field_14840, class_3419.field_15248, 1, 1);
    }

    @Override
    public void tick() {
        super.tick();
        recharges.tick++;
        for (int i = 0; i < inventaire.method_5439(); i++) {
            class_1799 s = inventaire.method_5438(i);
            if (!s.method_7960()) s.method_7909().method_7888(s, monde, this, i, i == inventaire.field_7545);
        }
    }
}
