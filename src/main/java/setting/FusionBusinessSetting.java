package setting;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/** The business's part of a hybrid page: headers, user agent, URL handling and performance reports. */
public interface FusionBusinessSetting {
    void reportPerformance(String url, JSONObject performance);

    boolean shouldInterceptUrl(Context context, String url);

    Map<String, String> getHeaders();

    String getUserAgent();

    String resolveUrl(String url);
}
