// Stand-in of Minecraft's ExperienceOrbEntity (class_1303) for running the mod here.
package net.minecraft;

public class class_1303 extends class_1297 {
    private int valeur;

    public class_1303(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public static void method_31493(class_3218 monde, class_243 pos, int quantite) {
        // One orb here; Minecraft splits the amount over several orbs.
        class_1303 orbe = new class_1303(class_1299.ORBE, monde);
        orbe.valeur = quantite;
        orbe.method_24203(pos.field_1352, pos.field_1351, pos.field_1350);
        monde.method_8649(orbe);
    }

    @Override
    public String nom() {
        return "experience_orb[" + valeur + "]";
    }
}
