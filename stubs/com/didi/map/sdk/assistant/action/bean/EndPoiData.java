package com.didi.map.sdk.assistant.action.bean;

/** Stand-in for the voice-assistant SDK: a destination picked by voice (type only). */
public class EndPoiData {
    /** One candidate destination. */
    public static class BaseInfo {
    }
}
