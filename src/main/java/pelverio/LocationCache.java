package pelverio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Whether the last fix of each location provider was fresh enough to use ("true"/"false"). */
public final class LocationCache {
    private static final Map<String, String> EFFECT = new ConcurrentHashMap<>();

    private LocationCache() {
    }

    public static void recordLocationEffect(String provider, String effect) {
        // ConcurrentHashMap takes no null keys, so a null provider is kept under ""; effect must
        // not be null.
        EFFECT.put(provider == null ? "" : provider, effect);
    }

    public static String getLocationEffect(String provider) {
        // Null when nothing was recorded for the provider.
        return EFFECT.get(provider == null ? "" : provider);
    }
}
