package com.didi.trackupload.sdk.utils;

/**
 * Tells whether the maker's logging SDK (com.didi.sdk.logging) is on the class path.
 */
final class LogSupport {
    private LogSupport() {
    }

    static boolean isLoggerAvailable() {
        try {
            // Class.forName also initializes the class. Throwable is caught because a missing or
            // broken class can raise linkage errors as well as ClassNotFoundException.
            Class.forName("com.didi.sdk.logging.LoggerFactory");
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
