/*
 * Process-wide registry of no-argument listeners: callers register and unregister under the
 * instance lock, and notifyAllListeners calls each registered listener in registration order.
 */
package app.event;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry {

    public static ObserverRegistry getInstance() {
        return InstanceHolder.get();
    }

    public List<Listener> listeners = new ArrayList<>();

    public static final class InstanceHolder {
        public static final ObserverRegistry INSTANCE = new ObserverRegistry();

        public static ObserverRegistry get() {
            return INSTANCE;
        }
    }

    public interface Listener {
        void onNotify();
    }

    public synchronized void register(Listener listener) {
        // Null and already registered listeners are ignored, so a listener is notified at most
        // once per broadcast.
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void notifyAllListeners() {
        // Iterating a copy lets a listener unregister itself inside onNotify without breaking the
        // loop.
        for (Listener next : new ArrayList<>(listeners)) {
            if (null != next) {
                next.onNotify();
            }
        }
    }

    public synchronized void unregister(Listener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }
}
