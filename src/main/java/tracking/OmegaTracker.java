package tracking;

/** The app's one tracker under this name: see {@link com.didi.sdk.business.api.OmegaTracker}. */
public final class OmegaTracker {
    private OmegaTracker() {
    }

    public static void trackError(String source, String message) {
        // The full name is needed because this class has the same simple name.
        com.didi.sdk.business.api.OmegaTracker.getInstance().trackError(source, message);
    }
}
