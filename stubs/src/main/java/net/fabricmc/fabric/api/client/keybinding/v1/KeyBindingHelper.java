// Stand-in of Fabric API's KeyBindingHelper for running the mod here.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> TOUCHES = new ArrayList<>();

    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 touche) {
        for (class_304 t : TOUCHES)
            if (t.cle().equals(touche.cle())) throw new IllegalArgumentException("Key binding already registered: " + touche.cle());
        TOUCHES.add(touche);
        return touche;
    }

    /** The key bound to a translation key, or null. */
    public static class_304 parCle(String cle) {
        for (class_304 t : TOUCHES) if (t.cle().equals(cle)) return t;
        return null;
    }
}
