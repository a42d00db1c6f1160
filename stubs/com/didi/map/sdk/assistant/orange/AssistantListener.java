package com.didi.map.sdk.assistant.orange;

/** Stand-in for the voice-assistant SDK: listener handed to the session at init (type only). */
public interface AssistantListener {
}
