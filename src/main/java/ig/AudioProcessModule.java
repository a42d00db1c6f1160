/*
 * Base class for a processing module that can be started and stopped. Subclasses supply
 * performStart and performStop, and the final start, stop and isStarted methods wrap them under
 * the instance lock with a started flag, so repeated calls do nothing. Errors go to an optional
 * error callback, and a recording toggle is stored for subclasses to use.
 */
package ig;

import java.util.concurrent.atomic.AtomicBoolean;

import vg.LogUtil;

public abstract class AudioProcessModule implements FileStoreContracts.Processor, FileStoreContracts.ErrorListenerSetter {

    public AudioRecorder.ErrorCallback errorCallback;
    public AudioRecorder.RecordingToggle flagListener;
    public final String logPrefix = "AudioProcessModule(" + this + ") -> ";
    public AtomicBoolean started = new AtomicBoolean(false);

    public abstract boolean performStart();

    public abstract void performStop();

    public void notifyError(int errorCode) {
        // Copied into a local so that a concurrent setErrorCallback between the null check and the
        // call cannot cause a null dereference.
        AudioRecorder.ErrorCallback callback = errorCallback;
        if (callback != null) {
            callback.onError(errorCode);
        }
    }

    public final void setFlagListener(AudioRecorder.RecordingToggle toggle) {
        flagListener = toggle;
    }

    @Override
    public final synchronized void start() {
        LogUtil.d(logPrefix + "start -> mIsStarted = "+ started.get());

        if (!started.get()) { //获取当前的flag值。如果没开启
            LogUtil.d(logPrefix + "start -> performStart");
            boolean b = performStart();
            LogUtil.d(logPrefix + "start -> performStart2");
            // If performStart returns false the flag stays false, so a later start call tries
            // again.
            started.set(b);
            LogUtil.d(logPrefix + "start -> mIsStarted = "+ started.get());
        }
    }

    @Override
    public final synchronized void stop() {
        LogUtil.d(logPrefix + "stop -> mIsStarted = " + started.get());
        if (started.get()) {
            // The flag is cleared before performStop runs, so isStarted already reports false
            // during the stop, and the module still counts as stopped if performStop throws.
            started.set(false);
            LogUtil.d(logPrefix + "stop -> mIsStarted = " + started.get());
            LogUtil.d(logPrefix + "stop -> performStop");
            //真正执行stop
            performStop();//某个模块的停止方法
            LogUtil.d(logPrefix + "stop -> performStop2");
        }
    }

    @Override
    public final synchronized boolean isStarted() {
        boolean isStarted = started.get();
        if (com.didi.sdk.audiorecorder.helper.recorder.modules.DefaultPcmRecorder.LOG_MODULE_START_FLAG) {
            LogUtil.d(logPrefix + "isStarted: " + isStarted);
        }
        return isStarted;
    }


    @Override
    public final void setErrorCallback(AudioRecorder.ErrorCallback eventListener) {
        errorCallback = eventListener;
    }
}
