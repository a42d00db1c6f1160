/*
 * Static switches with one setter each; volatile makes a write on one thread visible on others.
 * The fields are public, so they can also be written directly, and they read false and 0 until
 * set.
 */
package v60;

/** Process-wide switches of the app's config layer, set once at the start by w60.Setup. */
public final class GlobalSettings {
    public static volatile boolean logging;
    public static volatile boolean cache;
    public static volatile boolean retry;
    public static volatile boolean tracing;
    public static volatile long timeoutMillis;

    private GlobalSettings() {
    }

    public static void enableLogging(boolean on) {
        logging = on;
    }

    public static void enableCache(boolean on) {
        cache = on;
    }

    public static void enableRetry(boolean on) {
        retry = on;
    }

    public static void enableTracing(boolean on) {
        tracing = on;
    }

    public static void timeoutMillis(long millis) {
        timeoutMillis = millis;
    }
}
