package gx;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

/**
 * Remote config by toggle name: a toggle's switch and its parameters (Apollo), a parameter's
 * default while the toggle is off or does not name it.
 */
public class ConfigStore {
    public static boolean getBoolean(String name) {
        return Apollo.getToggle(name).allow();
    }

    public static <T> T get(String name, String key, T defaultValue) {
        IToggle toggle = Apollo.getToggle(name);
        // While the toggle is off, params are not read and defaultValue is returned.
        if (!toggle.allow()) {
            return defaultValue;
        }
        // defaultValue is returned when the toggle has no such key. T follows defaultValue's type.
        return toggle.getExperiment().getParam(key, defaultValue);
    }
}
