package com.megvii.livenessdetection;

/**
 * Stand-in for the liveness detection SDK: the actions a liveness check asks for.
 */
public class Detector {

    public enum DetectionType {
        NONE,
        BLINK,
        MOUTH,
        POS_PITCH,
        POS_YAW,
        POS_YAW_LEFT,
        POS_YAW_RIGHT,
        POS_PITCH_UP,
        POS_PITCH_DOWN,
        DONE
    }
}
