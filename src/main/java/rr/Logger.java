package rr;

/**
 * A named logger with "{}" placeholders, as the log service hands it out.
 */
public interface Logger {
    /**
     * The args fill the "{}" placeholders in order.
     */
    void debug(String msg, Object... args);

    void info(String msg, Object... args);

    void warn(String msg, Object... args);

    void error(String msg, Object... args);
}
