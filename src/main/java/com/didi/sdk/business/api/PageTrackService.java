/*
 * Declares page naming and reporting for analytics. Each report comes in a plain form and a
 * WithExtras form that adds a map of extra attributes; pages are named by type text, by Activity
 * or by Fragment, and service results by method and code.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.Map;

/** Names the app's pages and reports page views and service results to analytics. */
public interface PageTrackService {
    String getDefaultPageName();

    String getActivityPageName(Activity activity);

    String getFragmentPageName(Fragment fragment);

    void reportPage(String pageType);

    void reportPageWithExtras(String pageType, Map<String, Object> extras);

    void reportActivityPage(Activity activity);

    void reportActivityPageWithExtras(Activity activity, Map<String, Object> extras);

    void reportFragmentPage(Fragment fragment);

    void reportFragmentPageWithExtras(Fragment fragment, Map<String, Object> extras);

    void reportServiceResult(String method, String code);

    void reportServiceResultWithExtras(String method, String code, Map<String, Object> extras);
}
