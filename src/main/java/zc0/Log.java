/*
 * Static entry point that forwards info and error calls to one shared Logger2 set by setLogger;
 * until one is set, calls are dropped silently.
 */
package zc0;

public class Log {

	public static Logger2 logger;

	public static void info(final String msg, final Object... args) {
		final Logger2 current = Log.logger;
		if (current == null) {
			return;
		}
		current.info(msg, args);
	}

	public static void error(final String msg, final Object... args) {
		final Logger2 current = Log.logger;
		if (current == null) {
			return;
		}
		current.error(msg, args);
	}

	public static void setLogger(final Logger2 logger) {
		Log.logger = logger;
	}
}
