package com.didi.safety.onesdk.callback;

/**
 * Stand-in for the identity-check SDK (OneSdk): the camera a capture page asks for.
 */
public class OneSdkCameraInfo {
}
