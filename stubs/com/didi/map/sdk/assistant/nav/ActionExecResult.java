package com.didi.map.sdk.assistant.nav;

/** Stand-in for the voice-assistant SDK: result of running a voice action in navigation (type only). */
public class ActionExecResult {
}
