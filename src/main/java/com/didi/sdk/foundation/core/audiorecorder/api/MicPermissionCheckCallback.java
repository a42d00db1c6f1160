/*
 * Outcome of a mic permission check, also pushed to dispatcher-registered callbacks.
 */
package com.didi.sdk.foundation.core.audiorecorder.api;

/**
 * 麦克风权限检测回调
 */
public interface MicPermissionCheckCallback {
    void onGranted();

    void onDenied();
}
