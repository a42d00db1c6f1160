// Stand-in for the recorder SDK: the PCM recorder type its factory hands out.
package com.didi.sdk.audiorecorder.helper.recorder.modules;

public interface PcmRecorder {
}
