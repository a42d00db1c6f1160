package settings;

/** Hooks of the map settings a wake scene is entered with. */
public final class MapSettingCallbacks {
    /**
     * Not the serializer.MapSettingCallbacks used by NfcGuideService; this one only holds the
     * Listener type.
     */
    private MapSettingCallbacks() {
    }

    /** Told of settings changes while a scene is active (type only). */
    public interface Listener {
    }
}
