/*
 * Static logging entry points that forward each call unchanged to the Logger2 instance current at
 * call time. Installing a different logger through Logger2.setInstance therefore redirects every
 * later call without touching the callers.
 */
package app.log3;

public class Log2 {

	public static void trace(String format, String msg) {
		Logger2.getInstance().trace(format, msg);
	}

	public static void debug(String format, String msg) {
		Logger2.getInstance().debug(format, msg);
	}

	public static void info(String format, String msg) {
		Logger2.getInstance().info(format, msg);
	}

	public static void warn(String format, String msg, Throwable tr) {
		Logger2.getInstance().warn(format, msg, tr);
	}

	public static void error(String format, String msg, Throwable tr) {
		Logger2.getInstance().error(format, msg, tr);
	}

	public static void verbose(String format, String msg) {
		Logger2.getInstance().verbose(format, msg);
	}
}
