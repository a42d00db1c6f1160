package com.didi.sdk.foundation.qrscan.camera3.cameracontroller;

/**
 * Stand-in for the QR-scan SDK's camera layer: a camera that cannot be used.
 */
public class CameraControllerException extends Exception {
}
