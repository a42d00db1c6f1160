package com.didi.map.sdk.assistant.orange;

/** Stand-in for the voice-assistant SDK: whether the page holds the microphone permission. */
public interface PermissionChecker {
    boolean hasPermission();
}
