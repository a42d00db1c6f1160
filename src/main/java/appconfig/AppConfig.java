package appconfig;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's build settings, read once from the settings file assets/app_config.properties; a key
 * the file lacks takes its default.
 */
public final class AppConfig {
    private static Properties settings;

    private AppConfig() {
    }

    /**
     * Synchronized so the first caller loads the file once. settings is set before loading, so a
     * failed load leaves it empty and is never retried.
     */
    private static synchronized String get(String key, String defaultValue) {
        if (settings == null) {
            settings = new Properties();
            // If the app context is not set yet, the failure is caught here and defaults stay for
            // the life of the process.
            Context context = gl0.AppContext.getAppContext();
            try (InputStream in = context.getAssets().open("app_config.properties")) {
                settings.load(in);
            } catch (Exception ignored) {
                // no settings file: defaults
            }
        }
        return settings.getProperty(key, defaultValue);
    }

    /** The scheme of the app's own pages, e.g. "hhinternaldriver". */
    public static String getDefaultScheme() {
        return get("default_scheme", "hhinternaldriver");
    }

    /** The scheme prefix for app links, e.g. "hhinternaldriver://". */
    public static String getUriSchemeBase() {
        return getDefaultScheme() + "://";
    }

    /** The web page of the privacy protocol. */
    public static String getPrivacyUrl() {
        return get("privacy_url", "http://localhost/privacy");
    }

    public static String getBizType() {
        return get("biz_type", "");
    }

    public static String getMsgGateType() {
        return get("msg_gate_type", "");
    }

    /** The message gate type as the server takes it: the setting, else "0". */
    public static String getMsgGateTypeValue() {
        String type = getMsgGateType();
        // An empty setting, like a missing key, gives "0".
        return type.isEmpty() ? "0" : type;
    }

    public static String getChannel() {
        return get("channel", "");
    }

    public static int getAppTypeId() {
        // A value that is not an integer makes parseInt throw NumberFormatException; a missing key
        // gives 0.
        return Integer.parseInt(get("app_type_id", "0"));
    }

    public static boolean isCompanyEnabled() {
        // Only "true", in any letter case, switches it on; any other value reads as false.
        return Boolean.parseBoolean(get("company_enabled", "false"));
    }

    public static String getUaTag() {
        return get("ua_tag", "");
    }

    public static String getSdkVersion() {
        return get("sdk_version", "");
    }

    public static String getBuildId() {
        return get("build_id", "");
    }

    public static String getAppId() {
        return get("app_id", "");
    }

    public static String getCompanyId() {
        return get("company_id", "");
    }

    public static String getWxKey() {
        return get("wx_key", "");
    }

    public static String getPartnerKey() {
        return get("partner_key", "");
    }

    public static String getServerKey() {
        return get("server_key", "");
    }

    public static String getAppSecret() {
        return get("app_secret", "");
    }

    public static int getVersionFlag() {
        // Same as the app type id: not an integer throws, missing gives 0.
        return Integer.parseInt(get("version_flag", "0"));
    }

    public static String getApkName() {
        return get("apk_name", "");
    }

    /** The API host; this machine unless the settings name another. */
    public static String getApiHost() {
        return get("api_host", "http://localhost");
    }

    public static String getProductKey() {
        return get("product_key", "");
    }

    public static String getBusinessId() {
        return get("business_id", "");
    }
}
