/*
 * Holds an object only weakly; get returns it, or null once it has been collected or ref is null.
 */
package app.permission;

import java.lang.ref.WeakReference;

public class WeakHolder<T> {
    public WeakReference<T> ref;

    public WeakHolder(T obj) {
        this.ref = new WeakReference<>(obj);
    }

    public T get() {
        if (ref != null && ref.get() != null) {
            return ref.get();
        }
        else {
            return null;
        }
    }
}
