// Stand-in for Architectury's Event (dev.architectury.event): listeners in registration order.
package dev.architectury.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Architectury calls listeners through invoker(); this stub has none.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) {
        listeners.add(listener);
    }

    public List<T> listeners() {
        return List.copyOf(listeners);
    }
}
