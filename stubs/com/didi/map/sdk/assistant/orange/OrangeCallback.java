package com.didi.map.sdk.assistant.orange;

/** Stand-in for the voice-assistant SDK: the page's callback from the assistant button presenter. */
public interface OrangeCallback {
    void onWakeup();

    void onStateChanged(boolean flag);

    void onInitialized();
}
