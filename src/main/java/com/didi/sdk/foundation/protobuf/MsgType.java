package com.didi.sdk.foundation.protobuf;

/**
 * Push message types of the driver channel, each with its code on the wire.
 */
public enum MsgType {
    ;

    /**
     * The type's code, which getValue returns instead of ordinal().
     */
    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
