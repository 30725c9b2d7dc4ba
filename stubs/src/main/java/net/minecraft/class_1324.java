// Stand-in of Minecraft's EntityAttributeInstance (class_1324) for running the mod here.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_1324 {
    private final class_1320 attribut;
    private double base;
    private final Map<class_2960, class_1322> modifs = new LinkedHashMap<>();

    public class_1324(class_6880<class_1320> attribut) {
        this.attribut = attribut.comp_349();
        this.base = this.attribut.defaut();
    }

    public Set<class_1322> method_6195() {
        return new LinkedHashSet<>(modifs.values());
    }

    public boolean method_6196(class_2960 id) {
        return modifs.containsKey(id);
    }

    public boolean method_6200(class_2960 id) {
        return modifs.remove(id) != null;
    }

    public double method_6201() {
        return base;
    }

    public void method_6192(double base) {
        this.base = base;
    }

    public void method_26835(class_1322 modif) {
        if (modifs.containsKey(modif.comp_2447())) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifs.put(modif.comp_2447(), modif);
    }

    /** base + additions, then + base multipliers, then × (1 + total multipliers), clamped. */
    public double method_6194() {
        double v = base;
        for (class_1322 m : modifs.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) v += m.comp_2449();
        double total = v;
        for (class_1322 m : modifs.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) total += v * m.comp_2449();
        for (class_1322 m : modifs.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) total *= 1 + m.comp_2449();
        // Recomputed on every call, with no cache as Minecraft keeps; a NaN total stays NaN here,
        // where Minecraft's clamped attribute gives its minimum instead.
        return Math.max(attribut.min(), Math.min(attribut.max(), total));
    }
}
