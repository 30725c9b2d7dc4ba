// Stand-in of Minecraft's ClientPlayerEntity (class_746) for running the mod here: the local player, with a copy of the server player's inventory synced each client tick.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_3222 serveur;

    public class_746(class_310 client, class_3222 serveur) {
        super(null, serveur.method_7334());
        this.serveur = serveur;
        synchroniser();
    }

    public class_3222 serveur() {
        return serveur;
    }

    /** Position, look, health and inventory as the server has them. */
    public void synchroniser() {
        class_1661 inv = serveur.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) inventaire.method_5447(i, inv.method_5438(i).method_7972());
        inventaire.field_7545 = inv.field_7545;
        monde = class_310.method_1551().field_1687;
        x = serveur.method_23317();
        y = serveur.method_23318();
        z = serveur.method_23321();
        yaw = serveur.method_36454();
        pitch = serveur.method_36455();
        sante = serveur.method_6032();
    }

    @Override
    protected int numeroter() {
        return 0;
    }

    @Override
    public int method_5628() {
        return serveur.method_5628();
    }

    @Override
    public class_1934 modeDeJeu() {
        return serveur.modeDeJeu();
    }

    public boolean method_3144() {
        return serveur.method_5765();
    }

    @Override
    public void method_6104(class_1268 main) {
        standin.Journal.noter("(bras) local client swings " + (main == class_1268.field_5808 ? "main hand" : "off hand"));
    }
}
