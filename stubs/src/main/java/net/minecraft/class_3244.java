// Stand-in of Minecraft's ServerPlayNetworkHandler (class_3244) for running the mod here: what the player receives is printed.
package net.minecraft;

public class class_3244 extends class_8609 {
    public class_3222 field_14140;
    /** The local client with the mod, or null for a vanilla client. */
    public final class_310 client;

    public class_3244(class_3222 joueur, class_310 client) {
        this.field_14140 = joueur;
        this.client = client;
    }

    @Override
    public void method_14364(class_2596 paquet) {
        if (paquet instanceof class_5904 t) standin.Journal.message(field_14140, "title", t.texte());
        else if (paquet instanceof class_5903 t) standin.Journal.message(field_14140, "subtitle", t.texte());
    }
}
