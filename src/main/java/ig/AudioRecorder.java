/*
 * Defines the recorder contract of start, stop, cancel, release and a recording query, together
 * with the interfaces a recorder reports through: lifecycle events, PCM data, partial and final
 * text, results, error codes, progress, completion and an enabled toggle. ListenerRegistry lets a
 * caller attach the text, progress and PCM sink listeners in one place.
 */
package ig;

import com.didi.sdk.audiorecorder.model.RecordResult;

/**
 * 录音模块接口
 */
public interface AudioRecorder {

    void addLifecycleListener(LifecycleListener listener);

    void start();

    void stop();

    void release();

    void cancel();

    boolean isRecording();

    public interface LifecycleListener {

        void onStart();

        void onStop();

        void onPause();

        void onResume();

    }


    /**
     * Extends LifecycleListener, so one object receives both PCM blocks and the start, stop, pause
     * and resume events.
     */
    public interface PcmDataListener extends LifecycleListener {

        void onPcmData(byte[] data, int offset, int length);

    }

    public interface PartialTextListener {

        void onPartialText(String text);

        void onFinalText(String text);

    }

    public interface ResultCallback {

        void onResult(RecordResult recordResult);

        void onMessage(String message);

    }

    public interface ErrorCallback {

        void onError(int errorCode);

    }


    public interface TextCallback {

        void onResultText(String text);

        void onErrorText(String text);

    }

    public interface ListenerRegistry {

        void attachPartialTextListener(PartialTextListener listener);

        void attachPcmSink(FileStoreContracts.Pcm16kSink sink);

        void attachProgressListener(ProgressListener listener);

        void attachTextCallback(TextCallback textCallback);

    }


    public interface RecordingToggle {

        void onEnabledChanged(boolean enabled);

    }

    public interface ProgressListener {

        void onProgress(int progress);
    }
    
    public interface DoneCallback {

        void onDone();

    }

    /**
     * AudioProcessModule accepts this same ErrorCallback type, so one callback can be shared by a
     * recorder and its modules.
     */
    void setErrorCallback(ErrorCallback errorCallback);

    void setRecordingToggle(RecordingToggle recordingToggle);


}
