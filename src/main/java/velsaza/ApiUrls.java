/*
 * Builds risk-gateway URLs from a host chosen by SdkConfig: with no PARAMS, a non-empty
 * custom_host or else the release host; otherwise the debug host in test mode, else the configured
 * server host, or the release host when that is empty.
 */
package velsaza;

import sdkparams.ServiceParams;

import android.text.TextUtils;

import sdkconfig.SdkConfig;

/**
 * API环境地址
 */
public final class ApiUrls {
    public static final String HTTP_HOST_DEBUG = "https://api-sec.intra.sdk.example";
    public static final String HTTP_HOST_RELEASE = "https://security.sdk.example";

    public static String buildUrl(String apiUrl) {
        return getCommonBaseUrl() + apiUrl;
    }

    public static final String getReportDataUrl() {
        return getCommonBaseUrl() + "dd_velsaza_report_sdk_data?apiVersion=1.0.0&appKey=YOUR_APP_KEY";
    }

    public static String getHost() {
        ServiceParams params = SdkConfig.PARAMS;
        if (params == null) {
            return !TextUtils.isEmpty(SdkConfig.custom_host) ? SdkConfig.custom_host : HTTP_HOST_RELEASE;
        }
        if (params.isTestEnv()) {
            return HTTP_HOST_DEBUG;
        }
        if (TextUtils.isEmpty(SdkConfig.PARAMS.getServerHost())) {
            return HTTP_HOST_RELEASE;
        } else {
            return SdkConfig.PARAMS.getServerHost();
        }
    }

    public static String getCommonBaseUrl() {
        String result = getHost();
        // getHost never returns an empty string, so the last character exists; a host already
        // ending in '/' gets no second slash before the common path.
        int lastCharIndex = result.length() - 1;
        if (result.charAt(lastCharIndex) != '/') {
            result = result + "/";
        }
        return result + "sec/risk-gateway/common/";
    }
}
