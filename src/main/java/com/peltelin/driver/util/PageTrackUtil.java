/*
 * Sends page-view events as hh_page_sw and service-result events as hh_service_request_result
 * through the shared tracker, each built on a copy of the caller's extras.
 */
package com.peltelin.driver.util;

import com.didi.sdk.business.api.OmegaTracker;

import java.util.HashMap;
import java.util.Map;

/** Page-view and service-result events: the extras plus the page, or the method and its result code. */
public final class PageTrackUtil {
    private PageTrackUtil() {
    }

    public static void trackPage(String pageType) {
        trackPageWithExtras(pageType, null);
    }

    public static void trackPageWithExtras(String pageType, Map<String, Object> extras) {
        // Copying keeps the caller's map unchanged; the "page" key then overwrites any extra of
        // that name.
        Map<String, Object> map = extras == null ? new HashMap<String, Object>() : new HashMap<>(extras);
        map.put("page", pageType);
        OmegaTracker.getInstance().trackEvent("hh_page_sw", map);
    }

    public static void reportCommonServiceRequestResultDefault(String method, String code) {
        reportCommonServiceRequestResult(method, code, null);
    }

    public static void reportCommonServiceRequestResult(String method, String code, Map<String, Object> extras) {
        Map<String, Object> map = extras == null ? new HashMap<String, Object>() : new HashMap<>(extras);
        // As with page, these keys replace extras of the same name; e.g. extras with code 1 and a
        // code argument of "200" send code "200".
        map.put("method", method);
        map.put("code", code);
        OmegaTracker.getInstance().trackEvent("hh_service_request_result", map);
    }
}
