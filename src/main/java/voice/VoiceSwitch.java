package voice;

/**
 * The process-wide switch for spoken guidance during face checks; off until turned on.
 */
public final class VoiceSwitch {

    /**
     * Volatile, so a change made on one thread is seen by the others.
     */
    private static volatile boolean enabled;

    private VoiceSwitch() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }
}
