package com.didi.sdk.foundation.protobuf;

/** Why an order was filtered out before it reached the driver. */
public enum DriverOrderFilterType {
    DriverOrderFilterTypeNone(0),
    DriverOrderFilterTypeListenMode(1),
    DriverOrderFilterTypeManual(2),
    /** Another driver took the order. */
    DriverOrderFilterType_AssignOtherStrived(3);

    /**
     * The code to use, rather than ordinal(); here both run from 0 to 3.
     */
    private final int value;

    DriverOrderFilterType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
