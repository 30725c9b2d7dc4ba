// Stand-in of Minecraft's AttributeModifiersComponent (class_9285) for running the mod here.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public record class_9285(List<class_9287> comp_2393, boolean comp_2394) {
    public static final class_9285 field_49326 = new class_9285(List.of(), true);

    /** A copy with this modifier added; an entry of the same attribute and id is replaced. */
    public class_9285 method_57484(class_6880<class_1320> attribut, class_1322 modif, class_9274 slot) {
        List<class_9287> liste = new ArrayList<>();
        for (class_9287 e : comp_2393) {
            if (!(e.comp_2395().equals(attribut) && e.comp_2396().comp_2447().equals(modif.comp_2447()))) liste.add(e);
        }
        liste.add(new class_9287(attribut, modif, slot));
        return new class_9285(List.copyOf(liste), comp_2394);
    }

    public void method_57482(class_1304 slot, BiConsumer<class_6880<class_1320>, class_1322> action) {
        for (class_9287 e : comp_2393) {
            if (e.comp_2397().method_57286(slot)) action.accept(e.comp_2395(), e.comp_2396());
        }
    }

    public record class_9287(class_6880<class_1320> comp_2395, class_1322 comp_2396, class_9274 comp_2397) {
    }
}
