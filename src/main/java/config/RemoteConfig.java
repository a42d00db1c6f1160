package config;

import com.didichuxing.apollo.sdk.Apollo;

/** Server values by toggle and parameter name; the default when the toggle or parameter is missing. */
public final class RemoteConfig {
    private RemoteConfig() {
    }

    public static Object getValue(String toggle, String param, Object defaultValue) {
        // Read on each call, so a toggle update applies to the next read.
        return Apollo.getToggle(toggle).getExperiment().getParam(param, defaultValue);
    }
}
