package renranex.cloud.kit.mqtt.utils;

import android.util.Log;

/**
 * Log output of the MQTT kit. Info lines are printed only in debug mode, errors always.
 */
public class Logger {
    private static final String PREFIX = "kpmqtt.";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void info(String tag, String message) {
        if (debug) {
            Log.i(PREFIX + tag, String.valueOf(message));
        }
    }

    public static void error(String tag, String message) {
        Log.e(PREFIX + tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(PREFIX + tag, String.valueOf(message), e);
    }
}
