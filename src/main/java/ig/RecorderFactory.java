/*
 * Creates recorders; the config argument is not read, and every call returns a new
 * DefaultPcmRecorder.
 */
package ig;

import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;

/**
 * 录音器工厂类
 * 主要作用：创建录音器实例
 */
public class RecorderFactory {


    public PcmRecorder createRecorder(fg.RecorderConfig config) {
        return new com.didi.sdk.audiorecorder.helper.recorder.modules.DefaultPcmRecorder();
    }
}
