package b70;

import android.app.Application;

import java.util.HashMap;

/**
 * What the watermark module asks of the app: who and where the driver is, and where to fetch the
 * watermark image from.
 */
public interface WatermarkConfig {
    /**
     * Implemented by the app; the watermark module calls these getters for everything it needs
     * from the app.
     */
    Application getApplication();

    String getToken();

    int getPlatformType();

    String getCityId();

    /** Toggle that switches the watermark on. */
    String getApolloKey();

    String getUserId();

    HashMap<String, Object> getExtraHeaders();

    String getAuthToken();

    /** Page name of a screen (an Activity, Fragment or web container). */
    String getPageName(Object container);

    String getApiUrl();

    String getVersionName();
}
