// Stand-in of Minecraft's ComponentHolder (class_9322) for running the mod here.
package net.minecraft;

import java.util.Map;

public interface class_9322 {
    Map<class_9331<?>, Object> composants();

    @SuppressWarnings("unchecked")
    default <T> T method_57824(class_9331<? extends T> type) {
        return (T) composants().get(type);
    }

    default <T> T method_57825(class_9331<? extends T> type, T defaut) {
        T v = method_57824(type);
        return v != null ? v : defaut;
    }
}
