package com.didi.map.sdk.assistant.business;

import voice.WakeupInfo;

/** A page's ear on the assistant: wake word heard, session state, idle. */
public interface WakeupListener {
    /**
     * VoiceManager.startRecognition always passes true.
     */
    void onWakeup(boolean flag, WakeupInfo wakeupInfo);

    void onStateChanged(boolean flag);

    String getPageName();

    void onIdle(boolean flag);
}
