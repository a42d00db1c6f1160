package callbacks;

/**
 * Outcome of setting up the eID card reader.
 */
public abstract class MapSettingCallbacks {

    /**
     * Setup failed; the code tells why. onSuccess reports a completed setup.
     */
    public abstract void onFailed(int code);

    public abstract void onSuccess();

    /** Receives the map settings that were asked for. */
    public interface SettingsResult {
    }
}
