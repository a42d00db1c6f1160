/*
 * Runs text-to-speech through a native engine on a background executor, and exposes the audio both
 * as listener callbacks and as an ordered stream of chunks. speak() resets per-utterance state and
 * queues a task. That task initializes the engine once (initEngine, then initSynthesizer), applies
 * changed volume and speed, and calls native synthesis. The engine hands audio back through
 * pushAudio, and the task's exits report through finishWithCode. The engine object, its handle,
 * the ready and initializing flags and the model paths are static and shared by all instances, and
 * the parameter, synthesis and teardown steps hold the class lock. cancel() and release()
 * coordinate with a running task through the volatile cancelled and working flags.
 */
package synthesis;

import android.content.Context;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.Utils;
import com.didichuxing.apollo.sdk.Apollo;

import concurrent.ExecutorHolder;
import stream.AudioStream;
import tracker.EventTracker;

import java.io.UnsupportedEncodingException;

import lx.AudioChunk;

@Deprecated
public class EmbeddedSynthesizer extends BaseSynthesizer implements AudioStream {

    /**
     * Passed to every native synthesis call made by this instance.
     */
    public long createTime = System.currentTimeMillis();
    public boolean audioStarted = false;

    /**
     * Set by cancel() and cleared by reset(). The task checks it before and after synthesis, and
     * pushAudio reports it back to the engine as -1.
     */
    public volatile boolean cancelled = false;
    /**
     * True while a queued task runs. finishWithCode clears it, which is what lets cancel() stop
     * polling.
     */
    public volatile boolean working = false;
    public Runnable synthesizeRunnable;
    /**
     * Last volume and speed sent to the engine. A new value is pushed only when it differs from
     * these. Both start at 0, so a requested 0 is not sent on a fresh instance.
     */
    public int lastVolume;
    public int speed;

    /**
     * Key of the next chunk to store. reset() sets it to 1 and pushAudio increments it after each
     * stored chunk.
     */
    public int index;
    public int progress;

    public static final int SYNTHESIZE_CANCELED = 5;

    /**
     * Shared by all instances. release() sets it to null, which the task detects under the class
     * lock and treats as a cancelled run. initSynthesizer recreates it when it is null.
     */
    public static volatile EmbeddedSynthesizerEngine synthesizer = new EmbeddedSynthesizerEngine();
    /**
     * Lets initEngine refuse a second concurrent initialization. ready records that native init
     * succeeded and uninit has not run since.
     */
    public static volatile boolean initializing = false;
    public static volatile boolean ready = false;
    /**
     * One-element array so that native init can write the engine handle into slot 0. Every later
     * native call reads that slot.
     */
    public static long[] handle = new long[1];
    /**
     * 适配 HTS text 文件
     */
    public static String textDataFilePath;
    /**
     * Override for the speech model path. When it is empty, initSynthesizer uses its built-in
     * default. finishWithCode may replace it after code 1004.
     */
    public static String speechDataFilePath;

    public EmbeddedSynthesizer(Context context, SynthesizerConfig config) {
        super(context, config);
        // Registers this instance with the engine class through a static call, so that audio
        // reaches pushAudio.
        EmbeddedSynthesizerEngine.setCallback(this);
    }

    @Override
    public void speak(final String text, final String utteranceId) {
        // Clears the per-utterance flags and counters before queuing, so a cancel from a previous
        // utterance does not abort this one.
        reset();
        synthesizeRunnable = new Runnable() {
            @Override
            public void run() {
                // -16 is the value of Process.THREAD_PRIORITY_AUDIO, raising this executor thread
                // for audio work.
                android.os.Process.setThreadPriority(-16);
                SpeechLogger.logD("synthesizeThread priority is: " + Thread.currentThread().getPriority());

                setWorking(true);
                // Initializes only if not ready yet. A non-zero code (for example 1007 when
                // another init is running) ends the run with that code.
                int code = initEngine(false);
                if (code != 0) {
                    finishWithCode(code, text);
                    return;
                }

                // setup or update params
                synchronized (EmbeddedSynthesizer.class) {
                    // release() may have nulled the shared engine between init and here. Checking
                    // under the class lock means teardown cannot happen mid-call.
                    if (getSynthesizer() == null) {
                        SpeechLogger.logE("mSOSynthesizer released!");
                        finishWithCode(SYNTHESIZE_CANCELED, text);
                        return;
                    }
                    try {
                        if (config != null) {
                            int paramVolumeCode = -1;
                            // The "vol" and "spd" params are expected as numeric strings. A
                            // missing or non-numeric value is logged and leaves the params as
                            // they were.
                            int curParam = Integer.parseInt((String)config.getParams().get("vol"));
                            // Example: vol "9" with lastVolume 0 sends param 1 = 9. A second
                            // utterance with "9" skips the native call, so the log shows -1 for
                            // it.
                            if (curParam != getLastVolume()) {
                                setLastVolume(curParam);
                                paramVolumeCode = EmbeddedSynthesizerEngine.ddTTSSetParam(getHandle()[0],1,getLastVolume());
                            }

                            int paramSpeedCode = -1;
                            curParam = Integer.parseInt((String)config.getParams().get("spd"));
                            if (curParam != getSpeed()) {
                                setSpeed(curParam);
                                // Param id 2 carries the speed, the same way param id 1 carries
                                // the volume.
                                paramSpeedCode = EmbeddedSynthesizerEngine.ddTTSSetParam(getHandle()[0],2,getSpeed());
                            }

                            SpeechLogger.logD("bdTTSSetParam:  paramVolumeCode = " + paramVolumeCode + " paramSpeedCode = " + paramSpeedCode);
                        }
                    } catch (RuntimeException error) {
                        SpeechLogger.logE("bad vol/spd param: " + error);
                    } catch (UnsatisfiedLinkError error) {
                        SpeechLogger.logE("UnsatisfiedLinkError occured! cannot recover.");
                    }
                }

                try {
                    // A cancel that arrived during init or parameter setup ends the run here,
                    // before native synthesis starts.
                    if (isCancelled()) {
                        finishWithCode(SYNTHESIZE_CANCELED, text);
                        return;
                    }
                    SpeechLogger.logD("engine start synthesis text: " + text);
                    int code4Synth = 0;
                    // setup refresh path before synthesis
                    synchronized (EmbeddedSynthesizer.class) {
                        if (getSynthesizer() == null) {
                            SpeechLogger.logE("mSOSynthesizer released!");
                            finishWithCode(SYNTHESIZE_CANCELED, text);
                            return;
                        }

                        if (!TextUtils.isEmpty(utteranceId)) {
                            // Refresh is only done when an utterance id is given, with a path
                            // built as "/.tts/" plus the id.
                            refresh("/.tts/" + utteranceId);
                        }

                        // The engine takes GBK-encoded bytes together with their length. If the
                        // platform lacks GBK, the run ends with 2013.
                        code4Synth = EmbeddedSynthesizerEngine.ddTTSSynthesis(getHandle()[0], text.getBytes("gbk"), text.getBytes("gbk").length, getCreateTime());
                    }
                    if (code4Synth != 0) {
                        SpeechLogger.logE("bdTTSSessionSynthesis failed!");
                        // Native error codes are translated with convertErrorCode before they
                        // reach the listener.
                        finishWithCode(EmbeddedSynthesizerEngine.convertErrorCode(code4Synth), text);
                        return;
                    }
                    // Cancellation during synthesis still lets the native call return, and is
                    // reported afterwards as code 5 rather than success.
                    if (!isCancelled()) {
                        finishWithCode(0, text);
                    } else {
                        finishWithCode(SYNTHESIZE_CANCELED, text);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    finishWithCode(2013, text);
                } catch (UnsatisfiedLinkError error) {
                    error.printStackTrace();
                    // A missing native method during synthesis ends the run with 2014, the same
                    // code initSynthesizer uses for that case.
                    finishWithCode(2014, text);
                }
            }
        };

        try {
            // If the executor rejects the task, it never runs, working stays false, and no finish
            // callback is sent.
            ExecutorHolder.executor.execute(synthesizeRunnable);
        } catch (Exception e) {
            SpeechLogger.logE("setPriority should in [1, 10]");
            e.printStackTrace();
        }
    }

    /**
     * Builds a C-style string for the native init. Null becomes an empty string, giving a single 0
     * byte. A 2-byte string gives 3 bytes, the last one 0. Uses the platform default charset.
     */
    public final byte[] toNullTerminatedBytes(String source) {
        if (source == null) {
            source = "";
        }

        byte[] sourceBytes = source.getBytes();
        byte[] nullTerminatedBytes = new byte[sourceBytes.length + 1];
        System.arraycopy(sourceBytes, 0, nullTerminatedBytes, 0, sourceBytes.length);
        System.arraycopy(new byte[]{0}, 0, nullTerminatedBytes, sourceBytes.length, 1);
        return nullTerminatedBytes;
    }

    @Override
    public void cancel() {
        SpeechLogger.logD("cancel engine...");
        cancelled = true;

        while (isWorking()) {
            try {
                Thread.sleep(20);
                SpeechLogger.logD("wait engine...");// 支持取消 跟踪日志
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            SpeechLogger.logD("isWorking: " + (isWorking() ? "true" : "false"));
        }

        SpeechLogger.logD("engine canceled!");// 支持取消
    }

    @Override
    public int refresh(String path) {
        try {
            EmbeddedSynthesizerEngine.refresh(handle[0], path);
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        }
        return 0;
    }

    public int doMainInit(String path) {
        return EmbeddedSynthesizerEngine.ddDoMaininit(path, handle[0]);
    }

    /**
     * Picks the text and speech model paths (static overrides or built-in defaults) and verifies
     * both with checkModelMd5. It then initializes the native engine into handle[0], stores that
     * handle in shared preferences and applies param 0. Returns 0 or an error code, and tracks an
     * event on each failure.
     */
    public final int initSynthesizer() {
        String textPath = "/tts/text_hts_didi.dat";
        String speechPath = "/tts/speech_chn_didi";
        if (synthesizer == null) {
            synthesizer = new EmbeddedSynthesizerEngine();
        }
        int errCode;
        try {
            byte[] mTTSTextDataFileBytes = null;
            if (TextUtils.isEmpty(textDataFilePath)) {
                mTTSTextDataFileBytes = toNullTerminatedBytes("/tts/text_hts_didi.dat");
            } else {
                mTTSTextDataFileBytes = toNullTerminatedBytes(textDataFilePath);
                SpeechLogger.logD("mTTSTextDataFilePath==" + textDataFilePath);
                textPath = textDataFilePath;
            }
            byte[] mTTSSpeechDataFileBytes = null;
            if (TextUtils.isEmpty(speechDataFilePath)) {
                mTTSSpeechDataFileBytes = toNullTerminatedBytes("/tts/speech_chn_didi");
                // Publishes the chosen speech path in a global constant so that other code reads
                // the same value.
                SpeechConstants.TTS_SPEECH_PATH = "/tts/speech_chn_didi";
            } else {
                mTTSSpeechDataFileBytes = toNullTerminatedBytes(speechDataFilePath);
                SpeechConstants.TTS_SPEECH_PATH = speechDataFilePath;
                SpeechLogger.logD("mTTSSpeechDataFilePath==" + speechDataFilePath);
                speechPath = speechDataFilePath;
            }

            int textCode = EmbeddedSynthesizerEngine.checkModelMd5(textPath);
            int speechCode = EmbeddedSynthesizerEngine.checkModelMd5(speechPath);
            // Either check failing returns 2010 before any native init is attempted.
            if (textCode != 0 || speechCode != 0) {
                onEventTTSEngineErrorMD5(2010);
                return 2010;
            }

            SpeechLogger.logD("TTS_SPEECH_PATH==" + SpeechConstants.TTS_SPEECH_PATH);
            long startTime = System.currentTimeMillis();
            errCode = EmbeddedSynthesizerEngine.ddTTSEngineInit(mTTSTextDataFileBytes, mTTSSpeechDataFileBytes, handle);
            // The handle is saved right after the init call, before its result is checked.
            SharePreferencesUtils.setTTsHandle(context, handle[0]);

            SpeechLogger.logD("Init time is: " + (System.currentTimeMillis() - startTime) + "ms");
            if (errCode != 0) {
                SpeechLogger.logE("bdTTSEngineInit failed!");
                onEventTTSEngineInitFailed(errCode);
                // Init failure returns the converted code, while the tracked event carries the raw
                // native code.
                return EmbeddedSynthesizerEngine.convertErrorCode(errCode);
            }

            errCode = EmbeddedSynthesizerEngine.ddTTSSetParam(handle[0], 0, 0L);
            if (errCode != 0) {
                onEventAddTTSEngineParamFailed(errCode);
                return EmbeddedSynthesizerEngine.convertErrorCode(errCode);
            }

            return 0;
        } catch (UnsatisfiedLinkError error) {
            SpeechLogger.logE("UnsatisfiedLinkError : " + error.getMessage());
            error.printStackTrace();
            onEventTTSEngineInitFailed(2014);
            return 2014;
        } catch (Throwable throwable) {
            SpeechLogger.logE("Error : " + throwable.getMessage());
            throwable.printStackTrace();
            onEventTTSEngineInitFailed(1007);
            return 1007;
        }
    }

    public final void notifyStartOk() {
        EventTracker.trackSimpleEvent("event_tts_start_ok");
    }

    private void onEventTTSEngineInitFailed(int error) {
        EventTracker.trackEvent(new TrackEvent.Builder()
                .setName("event_tts_start_error").putParam("code", error)
                .build());
    }

    private void onEventTTSEngineErrorMD5(int errCode) {
        EventTracker.trackEvent(new TrackEvent.Builder()
                .setName("event_tts_start_error_MD5").putParam("code", errCode)
                .build());
    }

    private void onEventStopTTSEngineFailed(int error) {
        EventTracker.trackSimpleEvent("event_tts_stop_error");
    }

    private void onEventAddTTSEngineParamFailed(int error) {
        EventTracker.trackEvent(new TrackEvent.Builder()
                .setName("event_tts_param_error").putParam("code", error)
                .build());
    }

    @Override
    public int pushAudio(byte[] audio, int seq) {
        if (!audioStarted) {
            audioStarted = true;
        }

        if (listener == null) {
            return -1;
        }
        listener.onAudioData(this, audio, false, seq);

        if (chunked) {
            // put into buffer
            AudioChunk chunk = new AudioChunk();
            chunk.audioData = audio;
            chunk.index = index;
            chunk.progress = progress;
            // totalLength is cumulative. A first chunk of 640 bytes gives 640, and a second of 320
            // gives 960, read from the chunk stored under index 1.
            if (index == 1) {
                chunk.totalLength = audio.length;
            } else {
                chunk.totalLength = chunks.get(index - 1).totalLength + audio.length;
            }

            addChunk(chunk);
            index++;
        }

        return cancelled ? -1: 0;
    }

    @Override
    public int getStreamType() {
        return 1;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public boolean isFinished() {
        // Finished only after the base class marks the stream complete and the reader's position
        // has caught up with the stored chunk count.
        return complete && chunkIndex >= chunks.size();
    }

    @Override
    public AudioChunk next() {
        // Holds the chunks lock so the read and the advance of chunkIndex do not interleave with
        // addChunk. Returns the entry keyed one past chunkIndex, or null when hasNext() is false.
        synchronized (chunks) {
            if (hasNext()) {
                AudioChunk chunk = chunks.get(chunkIndex + 1);
                chunkIndex++;
                return chunk;
            }
        }

        return null;
    }

    @Override
    public void reset() {
        audioStarted = false;
        cancelled = false;
        index = 1;
        progress = 0;
        super.reset();
    }

    @Override
    public void release() {
        cancel();
        if (ready) {
            synchronized (EmbeddedSynthesizer.class) {
                long startTime = System.currentTimeMillis();
                try {
                    int errCode = EmbeddedSynthesizerEngine.ddTTSEngineUninit(handle[0]);
                    if (errCode != 0) {
                        onEventStopTTSEngineFailed(errCode);
                        SpeechLogger.logW("ddTTSEngineUninit ret = " + errCode);
                    }
                } catch (UnsatisfiedLinkError error) {
                    error.printStackTrace();
                }

                SpeechLogger.logD("UnInit time is: " + (System.currentTimeMillis() - startTime) + "ms");

                ready = false;
                synthesizer = null;
                SharePreferencesUtils.setTTsHandle(context, 0L);
            }
        }
    }


    public void addChunk(AudioChunk chunk) {
        synchronized (chunks) {
            // Chunks are keyed by their index, so the one-based sequence from pushAudio maps
            // directly to keys.
            chunks.put(Math.abs(chunk.index), chunk);

            SpeechLogger.logV("received data length: " + chunk.audioData.length);
        }
    }

    public final void finishWithCode(int code, String text) {
        // Clearing working first releases any cancel() waiting on this run.
        setWorking(false);
        SpeechLogger.logD("isWorking: " + (isWorking() ? "true" : "false"));

        notifyStop(true);

        SpeechLogger.logD("engine exit with error: " + code);

        // Code 5 is never passed to the listener, so a cancelled utterance produces no finish
        // callback.
        if (code != SYNTHESIZE_CANCELED && listener != null) {
            listener.onSynthesizeFinish(EmbeddedSynthesizer.this, code, text);
        }
        if (code == 1004) {
            // On code 1004, and only while the remote toggle allows it, the static model paths are
            // replaced so the next initSynthesizer uses these file names.
            if (Apollo.getToggle("Android_tts_handle").allow()) { // 控制实验有效
                speechDataFilePath = Utils.getFileName(context, SpeechConstants.TTS_SPEECH_MODLE);
                textDataFilePath = Utils.getFileName(context, SpeechConstants.TTS_TEXT_MODLE);
            }
        }
    }

    @Override
    public void onSynthesisStart(String utterance, boolean audioStarted, String tips) {

    }

    @Override
    public int initEngine(boolean reInit) {
        if (initializing) {
            SpeechLogger.logE("some one other is initializing engine!");
            return 1007;
        }

        initializing = true;
        if (!ready) {
            int code = initSynthesizer();
            if (code != 0) {
                initializing = false;
                return code;
            }
            ready = true;
            notifyStartOk();
        } else if (reInit) {
            release();

            int code = initSynthesizer();
            if (code != 0) {
                initializing = false;
                return code;
            }
            ready = true;
            notifyStartOk();
        }

        initializing = false;
        return 0;
    }

    private void setWorking(boolean working) {
        this.working = working;
    }

    private boolean isWorking() {
        return working;
    }

    private static EmbeddedSynthesizerEngine getSynthesizer() {
        return synthesizer;
    }

    private boolean isCancelled() {
        return cancelled;
    }

    private long[] getHandle() {
        return handle;
    }

    private long getCreateTime() {
        return createTime;
    }

    private int getLastVolume() {
        return lastVolume;
    }

    private int getSpeed() {
        return speed;
    }

    private int setLastVolume(int volume) {
        return this.lastVolume = volume;
    }

    private int setSpeed(int speed) {
        return this.speed = speed;
    }

    public static void setTextDataFilePath(String textDataFilePath) {
        EmbeddedSynthesizer.textDataFilePath = textDataFilePath;
    }

    public static void setSpeechDataFilePath(String speechDataFilePath) {
        EmbeddedSynthesizer.speechDataFilePath = speechDataFilePath;
    }
}
