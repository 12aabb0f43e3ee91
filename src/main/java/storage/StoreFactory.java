/*
 * Factory returning either a do-nothing Store or a context-backed LocalStore.
 */
package storage;

import android.content.Context;

public class StoreFactory {

    /**
     * Builds a new NoOpStore on each call.
     */
    public static Store noOp() {
        return new NoOpStore();
    }

    public static Store createStore(Context context) {
        return new LocalStore(context);
    }
}
