package com.didi.map.sdk.assistant.ui;

/** Stand-in for the voice-assistant SDK: a wake scene shown by the voice view (type only). */
public class WakeScene {
}
