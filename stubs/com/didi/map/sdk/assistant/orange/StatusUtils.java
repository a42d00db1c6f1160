package com.didi.map.sdk.assistant.orange;

/** Stand-in for the voice-assistant SDK's status helper: the button is hidden only while the assistant is off (400). */
public final class StatusUtils {
    private StatusUtils() {
    }

    public static boolean isVisible(int status) {
        return status != 400;
    }
}
