package com.didi.safety.onesdk.biometric;

/**
 * Stand-in for the identity-check SDK (OneSdk): how the person was authenticated.
 */
public enum AUTHENTICATION_TYPE {
    BIOMETRIC,
    FACE
}
