/*
 * Process-wide registry that passes an int state to every registered listener. The single instance
 * lives in InstanceHolder and is created when that holder class is first initialized. Adding,
 * removing and notifying all synchronize on that instance.
 */
package app.brimevex;

import java.util.ArrayList;
import java.util.List;

public class LayoutListenerRegistry {

    public interface Listener {
        void onChanged(int state);
    }

    public List<Listener> listeners = new ArrayList<>();

    public static final class InstanceHolder {
        public static final LayoutListenerRegistry instance = new LayoutListenerRegistry();
        public static LayoutListenerRegistry getInstance() {
            return instance;
        }
    }

    public static LayoutListenerRegistry getInstance() {
        return InstanceHolder.getInstance();
    }

    public synchronized void notifyListeners(int type) {
        // Iterates a snapshot copy, so a listener that adds or removes listeners inside onChanged
        // does not disturb this pass. The change takes effect on the next notify.
        for (Listener listener : new ArrayList<>(listeners)) {
            if (listener != null) {
                listener.onChanged(type);
            }
        }
    }

    public synchronized void addListener(Listener listener) {
        // Null listeners and ones already registered (by equals) are ignored, so each listener
        // gets each notification once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    //事件回调中调用移除不会有问题么？
    public synchronized void removeListener(Listener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
