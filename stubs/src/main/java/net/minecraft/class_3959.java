// Stand-in of Minecraft's RaycastContext (class_3959) for running the mod here.
package net.minecraft;

public class class_3959 {
    final class_243 debut, fin;

    public class_3959(class_243 debut, class_243 fin, class_3960 forme, class_242 fluides, class_1297 entite) {
        this.debut = debut;
        this.fin = fin;
    }

    public enum class_3960 {
        field_17558
    }

    public enum class_242 {
        field_1348
    }
}
