package com.didi.map.sdk.assistant.net.action;

/** Stand-in for the voice-assistant SDK: the server's action for a recognised utterance (type only). */
public class ActionResult {
}
