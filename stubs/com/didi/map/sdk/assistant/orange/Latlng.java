package com.didi.map.sdk.assistant.orange;

/** Stand-in for the voice-assistant SDK: a coordinate pair (type only). */
public class Latlng {
}
