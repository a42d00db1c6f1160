package com.didi.safety.onesdk.modelresource;

/**
 * Stand-in for the identity-check SDK (OneSdk): the kinds of on-device model resources.
 */
public enum ODRResourceType {
    TYPE_FACE(1),
    TYPE_TIP_RESOURCE(2),
    TYPE_FACE_PLUS_V5(3),
    TYPE_LEGACY_CAR_FACE(4),
    TYPE_CAR_FACE(5),
    TYPE_OCR(6);

    private final int value;

    ODRResourceType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
