package is;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import departure.MapLevelConfig;

/** Map levels of the address pages, by key, from the home-page best-view toggle. */
public final class MapLevelUtil {

    private MapLevelUtil() {
    }

    /** The level the toggle sets for the key; the default level while it is off. */
    public static int getLevel(String key) {
        IToggle toggle = Apollo.getToggle(MapLevelConfig.TOGGLE_HOMEPAGE_BESTVIEW);
        if (toggle.allow()) {
            // A key the experiment lacks also gets the default level; intValue drops any fraction.
            return toggle.getExperiment().getParam(key, MapLevelConfig.DEFAULT_LEVEL_VAL).intValue();
        }
        return (int) MapLevelConfig.DEFAULT_LEVEL_VAL;
    }
}
