package com.didi.sdk.logging;

import logging.AppLogger;

/**
 * Stand-in for the maker's logging SDK: its logger factory.
 */
public final class AppLoggerFactory {

    private AppLoggerFactory() {
    }

    /** The logger of this name. */
    public static AppLogger getLogger(String name) {
        return new AppLogger(name);
    }
}
