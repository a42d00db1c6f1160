/*
 * Logging contract with four levels, each offered in three forms: a template with arguments, a
 * bare message object, and a message with a throwable.
 */
package zc0;

public interface Logger2 {

	void debug(String format, Object... args);

	void debug(Object msg);

	void debug(Object msg, Throwable t);

	void info(String format, Object... args);

	void info(Object msg);

	void info(Object msg, Throwable t);

	void warn(String format, Object... args);

	void warn(Object msg);

	void warn(Object msg, Throwable t);

	void error(String format, Object... args);

	void error(Object msg);

	void error(Object msg, Throwable t);
}
