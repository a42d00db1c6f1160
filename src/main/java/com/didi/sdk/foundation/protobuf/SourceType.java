package com.didi.sdk.foundation.protobuf;

/** Which driver platform a signed-in driver belongs to. */
public enum SourceType {
    SourceTypeDefault,
    SourceTypeHonghu
}
