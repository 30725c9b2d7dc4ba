// Stand-in of Minecraft's BossBar (class_1259) for running the mod here.
package net.minecraft;

public abstract class class_1259 {
    protected class_2561 nom;
    protected float pourcent = 1;

    protected class_1259(class_2561 nom) {
        this.nom = nom;
    }

    public void method_5408(float pourcent) {
        this.pourcent = pourcent;
    }

    public void method_5413(class_2561 nom) {
        this.nom = nom;
    }

    public enum class_1260 {
        field_5784
    }

    public enum class_1261 {
        field_5795
    }
}
