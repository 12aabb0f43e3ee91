/*
 * Writes INFO and SEVERE messages, each with a timestamp prefix, to one shared java.util.logging
 * logger. Output is gated by a static enabled flag that DnsResolverCache sets from its debug
 * argument, so the cache constructed last decides for the whole process.
 */
package dns.resolver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log
 */
public final class DnsLogger {
    public static final Logger LOGGER = Logger.getLogger("DnsResolver");
    public static boolean enabled = true;

    public static String timestamp() {
        // A new SimpleDateFormat is built on each call because instances are not thread-safe, and
        // the returned stamp ends in a tab.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        return sdf.format(new Date()) + "\t";
    }

    public static void logInfo(String info) {
        if (enabled) {
            LOGGER.log(Level.INFO, timestamp() + " " + info);
        }
    }

    public static void setEnabled(boolean enabled) {
        DnsLogger.enabled = enabled;
    }

    public static void logError(String info) {
        if (enabled) {
            LOGGER.log(Level.SEVERE, timestamp() + " " + info);
        }
    }
}
