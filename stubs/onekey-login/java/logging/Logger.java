/*
 * Stand-in for the one-key login SDK's logger: writes to logcat.
 */
package logging;

import android.util.Log;

public class Logger {
    public static void info(String tag, String message, String detail) {
        Log.i(tag, message + detail);
    }
}
