package com.didi.map.sdk.assistant.orange;

/** Stand-in for the voice-assistant SDK's service type, built by b6.ServiceFactory. */
public interface AssistantService {
}
