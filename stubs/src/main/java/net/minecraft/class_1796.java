// Stand-in of Minecraft's ItemCooldownManager (class_1796) for running the mod here.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, Integer> fins = new HashMap<>();
    int tick;

    public boolean method_7904(class_1792 item) {
        return fins.getOrDefault(item, 0) > tick;
    }

    public void method_7906(class_1792 item, int duree) {
        fins.put(item, tick + duree);
    }
}
