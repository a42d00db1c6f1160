package com.didi.sdk.foundation.protobuf;

/** Why an order was filtered out before it reached the driver. */
public enum DriverOrderFilterType {
    DriverOrderFilterTypeNone,
    DriverOrderFilterTypeListenMode,
    DriverOrderFilterTypeManual
}
