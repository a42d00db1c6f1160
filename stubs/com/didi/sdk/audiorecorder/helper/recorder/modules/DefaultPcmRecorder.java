// Stand-in for the recorder SDK: its default PCM recorder (no microphone here) and the switch that
// turns on module start-flag logging.
package com.didi.sdk.audiorecorder.helper.recorder.modules;

public class DefaultPcmRecorder implements PcmRecorder {
    public static boolean LOG_MODULE_START_FLAG = false;
}
