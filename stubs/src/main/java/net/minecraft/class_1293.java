// Stand-in of Minecraft's StatusEffectInstance (class_1293) for running the mod here.
package net.minecraft;

public class class_1293 {
    private final class_6880<class_1291> effet;
    private int duree;
    private final int amplificateur;

    public class_1293(class_6880<class_1291> effet, int duree, int amplificateur) {
        this.effet = effet;
        this.duree = duree;
        this.amplificateur = amplificateur;
    }

    /**
     * ambiant and particules are dropped here; Minecraft keeps both on the instance.
     */
    public class_1293(class_6880<class_1291> effet, int duree, int amplificateur, boolean ambiant, boolean particules) {
        this(effet, duree, amplificateur);
    }

    public class_1293(class_6880<class_1291> effet, int duree, int amplificateur, boolean ambiant, boolean particules, boolean icone) {
        this(effet, duree, amplificateur);
    }

    public class_6880<class_1291> method_5579() {
        return effet;
    }

    public int method_5584() {
        return duree;
    }

    public int method_5578() {
        return amplificateur;
    }

    /** One tick less; false once run out. */
    boolean tick() {
        // Minecraft's infinite duration, -1, ends on the first tick here.
        return --duree > 0;
    }

    public class_2520 method_5582() {
        class_2487 nbt = new class_2487();
        nbt.method_10582("id", effet.toString());
        nbt.method_10569("duration", duree);
        nbt.method_10569("amplifier", amplificateur);
        return nbt;
    }

    public static class_1293 method_5583(class_2487 nbt) {
        class_6880<class_1291> effet = class_1294.PAR_ID.get(class_2960.lire(nbt.method_10558("id")));
        return effet == null ? null : new class_1293(effet, nbt.method_10550("duration"), nbt.method_10550("amplifier"));
    }

    @Override
    public String toString() {
        return effet + " " + (amplificateur + 1) + " (" + duree + " ticks)";
    }
}
