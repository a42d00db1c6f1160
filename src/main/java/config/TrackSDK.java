package config;

/**
 * Switches of the track-upload SDK. DEBUG lets its logs reach the debug sink.
 */
public final class TrackSDK {
    /**
     * Static and mutable; it stays off unless set at run time.
     */
    public static boolean DEBUG = false;

    private TrackSDK() {
    }
}
