package config;

/** Names of the navigation toggles. */
public final class ToggleKeys {
    private ToggleKeys() {
    }

    /** On: routes are always read from the engine, never from a route proxy. */
    public static final String DidiTraverId = "hawaii_didi_traver_id";
}
