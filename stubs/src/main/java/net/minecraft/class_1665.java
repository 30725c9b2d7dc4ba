// Stand-in of Minecraft's PersistentProjectileEntity (class_1665) for running the mod here: an arrow holding a copy of its weapon.
package net.minecraft;

public class class_1665 extends class_1297 {
    private class_1799 arme;
    private class_1297 tireur;

    public class_1665(class_1299<?> type, class_1937 monde) {
        super(type, monde);
    }

    public static class_1665 tirer(class_1309 tireur, class_1799 arme) {
        class_1665 fleche = new class_1665(class_1299.FLECHE, tireur.method_37908());
        fleche.tireur = tireur;
        fleche.arme = arme.method_7972();
        class_243 oeil = tireur.method_33571();
        fleche.method_24203(oeil.field_1352, oeil.field_1351, oeil.field_1350);
        tireur.method_37908().method_8649(fleche);
        return fleche;
    }

    /** Hits the target: 6 damage from the shooter's arrow, then the arrow is gone. */
    public boolean toucher(class_1297 cible) {
        boolean touche = cible.method_5643(monde.method_48963().fleche(this, tireur), 6);
        method_31472();
        return touche;
    }

    @Override
    public class_1799 method_59958() {
        return arme;
    }

}
