/*
 * Replaceable logger singleton whose own methods do nothing, so logging is silent until a subclass
 * supplies real output.
 */
package app.log3;

public class Logger2 {

    public static Logger2 instance = new Logger2();

    public static Logger2 getInstance() {
        return instance;
    }

    public static void setInstance(Logger2 loggerImpl) {
        // A null argument leaves the current logger in place, keeping Log2's forwarding calls off
        // null.
        if (loggerImpl != null) {
            instance = loggerImpl;
        }
    }

    public void trace(String format, String msg) {
    }

    public void debug(String format, String msg) {
    }

    public void info(String format, String msg) {
    }

    public void warn(String format, String msg, Throwable tr) {
    }

    public void error(String format, String msg, Throwable tr) {
    }

    public void verbose(String format, String msg) {
    }

}
