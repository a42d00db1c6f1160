package c20;

/**
 * Whether dropped-frame events are reported; on unless switched off.
 */
public final class DroppedFrameConfig {
    private static final DroppedFrameConfig INSTANCE = new DroppedFrameConfig();

    /**
     * Starts true; volatile so readers on any thread see the latest value.
     */
    private volatile boolean enabled = true;

    public static DroppedFrameConfig getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
