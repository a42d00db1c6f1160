/*
 * Keeps one process-wide dispatch id in a singleton, read and written from any thread through a
 * volatile field.
 */
package com.didi.sdk.foundation.passport;

/** The signed-in driver's session values: the running dispatch id. */
public final class MapSettingCallbacks {
    private static final MapSettingCallbacks INSTANCE = new MapSettingCallbacks();
    private volatile String dispatchId = "";

    private MapSettingCallbacks() {
    }

    public static MapSettingCallbacks getInstance() {
        return INSTANCE;
    }

    public String getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(String dispatchId) {
        // null is stored as an empty string, so getDispatchId never returns null.
        this.dispatchId = dispatchId == null ? "" : dispatchId;
    }
}
