package com.didichuxing.bigdata.dp.locsdk;

/**
 * The scene and driver state the location SDK currently runs in, as its parts last set them.
 */
public final class DIDISceneHelper {
    /**
     * Null until setScene is first called.
     */
    private static volatile DIDIScene scene;
    /**
     * -1 until setDriverState is first called. Both fields are volatile, so a value set on one
     * thread is seen by readers on another.
     */
    private static volatile int driverState = -1;

    private DIDISceneHelper() {
    }

    public static void setScene(DIDIScene didiScene) {
        scene = didiScene;
    }

    /** The driver state code (0 to 6, see FLPManager.stateToCode). */
    public static void setDriverState(int state) {
        driverState = state;
    }
}
