package region;

import java.util.Locale;

/**
 * The region the app falls back to: the device's country.
 */
public class RegionStore {
    private static final RegionStore INSTANCE = new RegionStore();

    public static RegionStore getInstance() {
        return INSTANCE;
    }

    public String getDefaultRegion() {
        // The locale is read on every call, and the result is empty when the default locale has no
        // country.
        return Locale.getDefault().getCountry();
    }
}
