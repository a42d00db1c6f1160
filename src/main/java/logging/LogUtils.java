package logging;

/** The location SDK's shared logger. */
public final class LogUtils {
    /**
     * One logger for the whole SDK, all lines under "locsdk".
     */
    private static final AppLogger LOGGER = new AppLogger("locsdk");

    private LogUtils() {
    }

    public static AppLogger getLogger() {
        return LOGGER;
    }
}
