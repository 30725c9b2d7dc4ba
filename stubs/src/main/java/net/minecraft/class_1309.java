// Stand-in of Minecraft's LivingEntity (class_1309) for running the mod here: health, attributes, effects, hands and the damage pipeline.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1320>, class_1324> attributs = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> effets = new LinkedHashMap<>();
    /** Modifiers put on the attributes by what each hand held at the last equipment check. */
    private final Map<class_1304, class_9285> equipes = new HashMap<>();
    protected float sante;
    protected float dernierCoup;
    protected boolean mort;
    protected class_1799 mainDroite = class_1799.field_8037, mainGauche = class_1799.field_8037;

    protected class_1309(class_1299<?> type, class_1937 monde) {
        super(type, monde);
        for (class_6880<class_1320> a : List.of(class_5134.GENERIC_MAX_HEALTH, class_5134.field_23721, class_5134.field_23723, class_5134.field_47759)) {
            attributs.put(a, new class_1324(a));
        }
        method_5996(class_5134.GENERIC_MAX_HEALTH).method_6192(type.vie);
        method_5996(class_5134.field_23721).method_6192(type.degats);
        sante = type.vie;
    }

    public class_1324 method_5996(class_6880<class_1320> attribut) {
        return attributs.get(attribut);
    }

    public float method_6032() {
        return sante;
    }

    public void method_6033(float sante) {
        this.sante = Math.max(0, Math.min(method_6063(), sante));
    }

    public float method_6063() {
        return (float) method_5996(class_5134.GENERIC_MAX_HEALTH).method_6194();
    }

    public void method_6025(float soin) {
        if (sante > 0) method_6033(sante + soin);
    }

    public boolean method_29504() {
        return sante <= 0 || mort;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && !method_29504();
    }

    public class_1799 method_5998(class_1268 main) {
        return main == class_1268.field_5808 ? method_6047() : method_6079();
    }

    public class_1799 method_6047() {
        return mainDroite;
    }

    public class_1799 method_6079() {
        return mainGauche;
    }

    public void method_6122(class_1268 main, class_1799 stack) {
        if (main == class_1268.field_5808) mainDroite = stack;
        else mainGauche = stack;
    }

    /** Puts the attribute modifiers of what each hand holds now in place of the previous ones. */
    public void majEquipement() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = slot == class_1304.field_6173 ? method_6047() : method_6079();
            class_9285 nouveaux = stack.method_7960() ? class_9285.field_49326 : stack.method_57825(class_9334.field_49636, class_9285.field_49326);
            class_9285 anciens = equipes.getOrDefault(slot, class_9285.field_49326);
            if (nouveaux.equals(anciens)) continue;
            anciens.method_57482(slot, (a, m) -> {
                if (method_5996(a) != null) method_5996(a).method_6200(m.comp_2447());
            });
            nouveaux.method_57482(slot, (a, m) -> {
                if (method_5996(a) != null && !method_5996(a).method_6196(m.comp_2447())) method_5996(a).method_26835(m);
            });
            equipes.put(slot, nouveaux);
        }
    }

    public Collection<class_1293> method_6026() {
        return new ArrayList<>(effets.values());
    }

    public boolean method_6059(class_6880<class_1291> effet) {
        return effets.containsKey(effet);
    }

    public boolean method_6092(class_1293 effet) {
        return method_37222(effet, null);
    }

    public boolean method_37222(class_1293 effet, class_1297 source) {
        class_1293 ancien = effets.get(effet.method_5579());
        // An equal level replaces the old effect here even when the new one is shorter; Minecraft
        // keeps the longer duration.
        if (ancien != null && ancien.method_5578() > effet.method_5578()) return false;
        effets.put(effet.method_5579(), effet);
        if (effet.method_5579() == class_1294.field_5905) invisible = true;
        return true;
    }

    public boolean method_6012() {
        boolean change = !effets.isEmpty();
        effets.clear();
        invisible = false;
        return change;
    }

    public boolean method_6101() {
        return false;
    }

    public void method_6104(class_1268 main) {
        method_23667(main, false);
    }

    public void method_23667(class_1268 main, boolean depuisServeur) {
        standin.Journal.noter("(bras) " + nom() + " swings " + (main == class_1268.field_5808 ? "main hand" : "off hand"));
    }

    public void method_6005(double force, double dx, double dz) {
        // Knockback resistance is ignored here; Minecraft scales the force by it first.
        class_243 d = new class_243(dx, 0, dz).method_1029().method_1021(force);
        method_18800(vitesse.field_1352 / 2 - d.field_1352, auSol ? Math.min(0.4, vitesse.field_1351 / 2 + force) : vitesse.field_1351,
                vitesse.field_1350 / 2 - d.field_1350);
        auSol = false;
    }

    public void method_6114(class_1297 cible) {
    }

    public int method_59923(class_3218 monde, class_1297 attaquant) {
        return type.xp;
    }

    /**
     * The damage pipeline: early returns, ALLOW_DAMAGE, hurt-time invulnerability (20 ticks after a
     * hit; above 10 only the part of a new hit above the last one is dealt), health, then
     * ALLOW_DEATH and death, or AFTER_DAMAGE.
     */
    @Override
    public boolean method_5643(class_1282 source, float montant) {
        if (monde.method_8608() || method_29504() || estRetire()) return false;
        // Only on_fire counts as fire here; Minecraft's fire resistance blocks every damage type
        // tagged is_fire, lava and in_fire included.
        if (source.feu() && method_6059(class_1294.field_5918)) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, montant)) return false;
        float entree = montant;
        if (field_6008 > 10) {
            if (montant <= dernierCoup) return false;
            infliger(montant - dernierCoup);
        } else {
            field_6008 = 20;
            infliger(montant);
        }
        dernierCoup = montant;
        standin.Journal.noter("(dégâts) " + this + " takes " + standin.Textes.nombre(montant) + " (" + source + "), health "
                + standin.Textes.nombre(sante) + "/" + standin.Textes.nombre(method_6063()));
        if (method_29504()) {
            if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, montant)) method_6078(source);
            return true;
        }
        ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, entree, montant, false);
        return true;
    }

    /**
     * The full amount comes off health here; Minecraft first lowers it by armor, enchantments, the
     * resistance effect and absorption.
     */
    protected void infliger(float montant) {
        sante = Math.max(0, sante - montant);
    }

    /** Death: AFTER_DEATH, experience orbs, then the body goes. */
    public void method_6078(class_1282 source) {
        if (mort) return;
        mort = true;
        standin.Journal.noter("(mort) " + this + " dies (" + source + ")");
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (monde instanceof class_3218 serveur && source.method_5529() instanceof class_1657) {
            int xp = method_59923(serveur, source.method_5529());
            if (xp > 0) class_1303.method_31493(serveur, method_19538(), xp);
        }
        // The body goes at once here; Minecraft keeps it for 20 ticks of death animation before
        // removing it.
        apresMort();
    }

    protected void apresMort() {
        method_31472();
    }

    @Override
    protected void atterrir(float distance) {
        if (distance > 3) method_5643(monde.method_48963().chute(), (float) Math.ceil(distance - 3));
    }

    @Override
    public void tick() {
        super.tick();
        if (field_6008 > 0) field_6008--;
        // Effects only count down here; Minecraft also runs their per-tick work, such as poison
        // and wither damage.
        effets.values().removeIf(e -> !e.tick());
        if (!method_6059(class_1294.field_5905)) invisible = false;
        majEquipement();
    }
}
