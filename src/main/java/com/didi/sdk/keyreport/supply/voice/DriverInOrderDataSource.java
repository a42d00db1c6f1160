package com.didi.sdk.keyreport.supply.voice;

/** Holds the recorder of the order in service; null while no order records. */
public final class DriverInOrderDataSource {
    /**
     * Volatile, so a recorder set on one thread is seen by readers on others.
     */
    private static volatile VoiceRecorder sRecorder;

    private DriverInOrderDataSource() {
    }

    public static VoiceRecorder getRecorder() {
        return sRecorder;
    }

    public static void setRecorder(VoiceRecorder recorder) {
        sRecorder = recorder;
    }
}
