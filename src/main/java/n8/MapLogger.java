package n8;

import logging.AppLogger;

/** The map parts' logger, by tag, to Android's log. */
public final class MapLogger {
    private MapLogger() {
    }

    public static AppLogger getLogger(String tag) {
        // A new logger on every call; nothing is cached by tag.
        return new AppLogger(tag);
    }

    public static void log(String tag, String msg) {
        getLogger(tag).info(msg);
    }
}
