package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the whole process.
 */
public final class MainHandlerHolder {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainHandlerHolder() {
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler get() {
        return HANDLER;
    }

    public static Handler getMainHandler() {
        return HANDLER;
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
