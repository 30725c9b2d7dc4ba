/*
 * Draws a toast with the weapon stack, a line announcing one or several bonuses to pick, and a
 * hint naming the bound key. It returns field_2209 once the elapsed time reaches 7000 scaled by
 * method_48221, and field_2210 before that.
 */
package fr.pelmeto.arsenal.client;

import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_368;
import net.minecraft.class_374;

/**
 * Notification affichee quand un ou plusieurs bonus sont a choisir.
 * Disparait d'elle-meme apres quelques secondes.
 */
public class ToastBonus implements class_368 {

    private static final class_2960 FOND = class_2960.method_60656("toast/advancement");

    private final class_1799 arme;
    /**
     * Only changes the wording: above 1 it appears as a count, otherwise the singular line is
     * shown.
     */
    private final int nombre;

    public ToastBonus(class_1799 arme, int nombre) {
        this.arme = arme;
        this.nombre = nombre;
    }

    @Override
    public class_368.class_369 method_1986(class_332 dessin, class_374 gestionnaire, long temps) {
        class_327 police = class_310.method_1551().field_1772;
        dessin.method_52706(FOND, 0, 0, this.method_29049(), this.method_29050());
        dessin.method_51445(arme, 8, 8);
        dessin.method_51439(police,
                class_2561.method_43470(nombre > 1 ? "\u2605 " + nombre + " bonus à choisir !" : "\u2605 Nouveau bonus à choisir !"),
                30, 7, 0xFFFFAA00, false);
        // Falls back to the literal "K" while ArsenalClient.touche has not been set.
        class_2561 touche = ArsenalClient.touche == null
                ? class_2561.method_43470("K") : ArsenalClient.touche.method_16007();
        dessin.method_51439(police,
                class_2561.method_43470("Appuie sur ").method_10852(touche).method_27693(" pour choisir"),
                30, 18, 0xFFFFFFFF, false);
        // With a factor of 1 the switch to field_2209 happens once temps reaches 7000.
        return temps >= 7000.0 * gestionnaire.method_48221()
                ? class_368.class_369.field_2209 : class_368.class_369.field_2210;
    }
}
