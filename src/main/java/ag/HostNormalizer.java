package ag;

import android.text.TextUtils;

/**
 * Brings a host to the form URLs are built on: with a scheme (https when none is given) and a
 * trailing slash. Empty input stays null.
 */
public final class HostNormalizer {

    private HostNormalizer() {
    }

    public static String normalize(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        String result = host.trim();
        if (!result.startsWith("http://") && !result.startsWith("https://")) {
            result = "https://" + result;
        }
        // A host that already ends in a slash keeps just that one.
        return result.endsWith("/") ? result : result + "/";
    }
}
