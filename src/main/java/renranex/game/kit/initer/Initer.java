/*
 * Stores the debuggable flag on every call for ClassUtils to read, and passes only the first call
 * on to InitCenter; later calls just log.
 */
package renranex.game.kit.initer;

import android.content.Context;

import app.log.Logger2;

public class Initer {

    private static boolean debuggable;

    public static boolean debuggable() {
        return debuggable;
    }

    private static boolean hasInit;

    public static void init(final Context ctx, boolean debuggable) {
        Initer.debuggable = debuggable;
        if (!hasInit) {
            InitCenter.init(ctx, debuggable);
            hasInit = true;
        } else {
            Logger2.info("Initer already init...");
        }
    }
}
