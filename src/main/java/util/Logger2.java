/*
 * Logs to logcat under one tag, dropping every call unless the public enabled flag is set; the
 * log* methods and printStackTrace only forward to info, warn and error.
 */
package util;

import android.util.Log;

/**
 * Logger of the statistics reporter (report/, reporting/). Prints to logcat only while enabled.
 */
public final class Logger2 {

    private static final String TAG = "StatsReport";

    /**
     * Off by default, so nothing reaches logcat until some caller sets it true.
     */
    public static boolean enabled = false;
    public static boolean isDebuggin = false;

    private Logger2() {
    }

    public static void debug(String msg) {
        // String.valueOf turns a null message into the text "null".
        if (enabled) Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        if (enabled) Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        if (enabled) Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        if (enabled) Log.e(TAG, String.valueOf(msg));
    }

    public static void error(Throwable e) {
        // Logs an empty message together with the throwable's stack trace.
        if (enabled) Log.e(TAG, "", e);
    }

    public static void logInfo(String msg) {
        info(msg);
    }

    public static void logWarn(String msg) {
        warn(msg);
    }

    public static void logError(String msg) {
        error(msg);
    }

    public static void logException(Throwable e) {
        error(e);
    }

    public static void printStackTrace(Throwable e) {
        error(e);
    }
}
