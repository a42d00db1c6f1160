package com.didi.map.sdk.assistant.orange;

/** Stand-in for the voice-assistant SDK: the button's state. */
public final class OrangeState {
    private OrangeState() {
    }

    /** A reported moment of the state (type only). */
    public static class Snapshot {
    }
}
