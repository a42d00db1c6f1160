/*
 * Holds the KOP gateway settings as process-wide static state: app key, app secret, gateway URL
 * and extra request headers. applyTrackerContext fills the credentials and applyEnvContext fills
 * the URL and headers. The setters ignore unusable input so the defaults stay in place, and
 * nothing synchronizes access.
 */
package d50;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class KopConfig {

    public static final String URL_KOP = "https://safety.gateway.example:443/gateway?";
    public static final String URL_KOP_OSIM = "https://osim.gateway.example:443/kop_osim/gateway?";

    // kop鉴权所需 secureKey
    public static String appKey = "";
    // kop地址
    public static String urlKop = URL_KOP;
    // kop请求 应用级别鉴权secure
    public static String appSecret = "";

    /**
     * Stays null until setKopHeaders runs.
     */
    public static Map<String, String> kopHeaders;

    /**
     * 设置kop额外请求头
     */
    public static void setKopHeaders(Map<String, String> headers) {
        // Copies the map so later changes to the caller's map are not seen. A null map makes the
        // HashMap constructor throw NullPointerException, and applyEnvContext does not guard
        // against that.
        kopHeaders = new HashMap<>(headers);
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static String getUrlKop() {
        return urlKop;
    }

    public static void setUrlKop(String urlKop) {
        // Null or empty input keeps the current URL, which starts as URL_KOP.
        if (!TextUtils.isEmpty(urlKop)) {
            KopConfig.urlKop = urlKop;
        }
    }

    public static void setAppKey(String appKey) {
        // Only null is ignored, so an empty key still replaces the current one.
        if (appKey != null) {
            KopConfig.appKey = appKey;
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void applyTrackerContext(ITrackerContext context) {
        if (context != null) {
            KopConfig.setAppKey(context.getAppKey());
            KopConfig.setAppSecret(context.getAppSecret());
        }
    }

    public static void setAppSecret(String appSecret) {
        if (appSecret != null) {
            KopConfig.appSecret = appSecret;
        }
    }

    public static Map<String, String> getKopHeaders() {
        return kopHeaders;
    }

    public static void applyEnvContext(IEnvContext context) {
        if (context != null) {
            setUrlKop(context.getUrlKop());
            setKopHeaders(context.getKopHeaders());
        }
    }
}
