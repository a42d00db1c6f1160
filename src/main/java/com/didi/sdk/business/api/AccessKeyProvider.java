/*
 * Reads the key from the application meta-data on each call, with no caching, and turns each
 * failure into an empty string, so callers get either the key or "".
 */
package com.didi.sdk.business.api;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import gl0.AppContext;

/** The POI service access key id: the manifest meta-data "poi_access_key_id", "" without it. */
public final class AccessKeyProvider {
    private static final AccessKeyProvider INSTANCE = new AccessKeyProvider();

    private AccessKeyProvider() {
    }

    public static AccessKeyProvider instance() {
        return INSTANCE;
    }

    public String getAccessKeyId() {
        try {
            ApplicationInfo info = AppContext.getAppContext().getPackageManager().getApplicationInfo(
                    AppContext.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString gives null for a key that holds a non-string value, so such a value
            // also ends as "".
            String key = info.metaData == null ? null : info.metaData.getString("poi_access_key_id");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
