package com.didi.map.sdk.assistant.orange;

/** Stand-in for the voice-assistant SDK: the assistant button, drawn by status. */
public interface StatusView {
    void setStatus(int status);
}
