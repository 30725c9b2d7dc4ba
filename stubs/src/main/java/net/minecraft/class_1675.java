// Stand-in of Minecraft's ProjectileUtil (class_1675) for running the mod here.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    /** The nearest entity in the box, other than the given one, that the segment hits. */
    public static class_3966 method_18075(class_1297 source, class_243 debut, class_243 fin, class_238 boite, Predicate<class_1297> filtre, double maxCarre) {
        class_3966 meilleur = null;
        double dMin = maxCarre;
        for (class_1297 e : source.method_37908().method_8335(source, boite)) {
            if (!filtre.test(e)) continue;
            var touche = e.method_5829().method_992(debut, fin);
            if (touche.isPresent() && debut.method_1025(touche.get()) < dMin) {
                dMin = debut.method_1025(touche.get());
                meilleur = new class_3966(e, touche.get());
            }
        }
        return meilleur;
    }
}
