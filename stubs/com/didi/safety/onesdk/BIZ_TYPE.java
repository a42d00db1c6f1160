package com.didi.safety.onesdk;

/**
 * Stand-in for the identity-check SDK (OneSdk): the kinds of check a flow runs.
 */
public enum BIZ_TYPE {
    TYPE_FACE,
    TYPE_OCR,
    TYPE_AUDIO,
    TYPE_CAR_FACE,
    TYPE_EID,
    TYPE_GLOBAL_FACE,
    TYPE_GLOBAL_OCR,
    TYPE_GLOBAL_BIOMETRIC
}
