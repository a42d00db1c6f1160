package s20;

/**
 * Frame-sampling settings: a stall counts as lag from LAG_TIME milliseconds on.
 */
public final class MapSettingCallbacks {
    /**
     * A 499 ms stall is not lag, but a 500 ms one is.
     */
    public static final long LAG_TIME = 500L;

    private MapSettingCallbacks() {
    }
}
