// Stand-in of Fabric API's Event for running the mod here.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Holds the listeners of one event; the invoker calls them through the combiner given at creation. */
public abstract class Event<T> {
    protected final List<T> listeners = new ArrayList<>();

    public abstract void register(T listener);

    public abstract T invoker();

    /** An event whose invoker is built by {@code combiner} over the listeners registered so far. */
    public static <T> Event<T> create(Function<List<T>, T> combiner) {
        return new Event<T>() {
            private final T invoker = combiner.apply(listeners);

            @Override
            public void register(T listener) {
                listeners.add(listener);
            }

            @Override
            public T invoker() {
                return invoker;
            }
        };
    }
}
