// Stand-in for the recorder SDK's RecordManager: no microphone and no files. It keeps the
// recording state, reports each step to the listeners set on it, and resolves the app's
// RecordContext by the mixing-mode alias through the service registry.
package record;

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener;

import org.json.JSONObject;

import recordcontext.RecordContext;
import spi.ServiceProviderLoader;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private volatile boolean recording;
    private volatile boolean paused;
    private String mixingMode;
    private RecordContext context;
    private JSONObject sensitiveConfig;
    private int cutCount;
    private AudioRecordStateListener stateListener;
    private AudioRecordErrorListener errorListener;
    private AudioRecordDurationListener durationListener;
    private AudioRecordUploadListener uploadListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setMixingMode(String alias) {
        mixingMode = alias;
        context = ServiceProviderLoader.load(RecordContext.class).get(alias);
    }

    public String getMixingMode() {
        return mixingMode;
    }

    public RecordContext getRecordContext() {
        return context;
    }

    public void setStateListener(AudioRecordStateListener l) {
        stateListener = l;
    }

    public void setErrorListener(AudioRecordErrorListener l) {
        errorListener = l;
    }

    public void setDurationListener(AudioRecordDurationListener l) {
        durationListener = l;
    }

    public void setListener(AudioRecordUploadListener l) {
        uploadListener = l;
    }

    public void start() {
        boolean resume = paused;
        recording = true;
        paused = false;
        AudioRecordStateListener l = stateListener;
        if (l != null) {
            if (resume) {
                l.onAudioRecordResume();
            } else {
                l.onAudioRecordStart();
            }
        }
    }

    public void stop() {
        recording = false;
        paused = false;
        AudioRecordStateListener l = stateListener;
        if (l != null) {
            l.onAudioRecordStop();
        }
    }

    public void pause() {
        recording = false;
        paused = true;
        AudioRecordStateListener l = stateListener;
        if (l != null) {
            l.onAudioRecordPause();
        }
    }

    /** Ends the current slice; the next one starts at once. */
    public synchronized void cut() {
        cutCount++;
    }

    public synchronized int getCutCount() {
        return cutCount;
    }

    /** Sends files left from earlier runs: there are none here. */
    public void reupload() {
    }

    public boolean isRecording() {
        return recording;
    }

    public synchronized void updateSensitiveConfig(JSONObject config) {
        sensitiveConfig = config;
    }

    public synchronized JSONObject getSensitiveConfig() {
        return sensitiveConfig;
    }

    /** What the SDK reports when recording fails (error code) or a slice runs (seconds). */
    public void notifyError(int errCode) {
        recording = false;
        AudioRecordErrorListener l = errorListener;
        if (l != null) {
            l.onError(errCode);
        }
    }

    public void notifyDuration(int seconds) {
        AudioRecordDurationListener l = durationListener;
        if (l != null) {
            l.onDuration(seconds);
        }
    }
}
