// Stand-in of Minecraft's ToastManager (class_374) for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class class_374 {
    private record Entree(class_368 toast, long ajout) {
    }

    private final List<Entree> toasts = new ArrayList<>();

    /** The toast's time starts now, in System.currentTimeMillis() milliseconds. */
    public void method_1999(class_368 toast) {
        toasts.add(new Entree(toast, System.currentTimeMillis()));
    }

    public double method_48221() {
        return 1.0;
    }

    /** Stand-in: draws the toasts one under the other at the top right; those that answer HIDE are dropped. */
    public void dessiner(class_332 g, long maintenant) {
        int y = 0;
        for (Iterator<Entree> it = toasts.iterator(); it.hasNext(); ) {
            Entree e = it.next();
            int x = g.largeur - e.toast.method_29049();
            g.g.translate(x, y);
            class_368.class_369 visibilite = e.toast.method_1986(g, this, maintenant - e.ajout);
            g.g.translate(-x, -y);
            if (visibilite == class_368.class_369.field_2209) it.remove();
            else y += e.toast.method_29050();
        }
    }

    /** Stand-in: forgets every toast. */
    public void vider() {
        toasts.clear();
    }
}
