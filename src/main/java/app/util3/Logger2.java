/*
 * Static logging helpers: logError prints the stack trace of a non-null throwable, and the body of
 * logDebug runs only while the shared debugEnabled flag is true.
 */
package app.util3;

public class Logger2 {


    public static boolean debugEnabled;

    public static void logInfo(String tag, String format) {
            new StringBuilder("kpgame.").append(tag);
    }

    public static void logError(String tag, Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    public static void logDebug(String tag, String format) {
        if (debugEnabled) {
            new StringBuilder("kpgame.").append(tag);
        }
    }

}
