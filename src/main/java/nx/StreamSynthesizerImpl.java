/*
 * Adapts a StreamEngine to the synthesizer, chunk-queue and chunk-source roles at once, passing
 * queue work to an internal ChunkQueueImpl. Text reaches the engine through startStream or
 * synthesize, tagged with the current taskId. Audio comes back through receiveAudio, which drops
 * chunks from other tasks, gives the listener a resampled copy and queues the original bytes. The
 * engine's finish callback sets the queue's last-data flag, so isFinished can turn true once
 * consumers have drained every queued chunk.
 */
package nx;

import android.content.Context;

import com.didi.speechsynthesizer.config.SynthesizerConfig;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.xiaoju.didispeech.jni.ResampleJni;

import lx.AudioListener;
import lx.ChunkData;
import lx.ChunkQueue;
import lx.StreamEngine;
import lx.Synthesizer;

import mx.AudioConfig;
import mx.ChunkSource;

public class StreamSynthesizerImpl implements Synthesizer, ChunkQueue, ChunkSource {

    public final StreamEngine engine;
    public boolean autoPlay;
    public final ChunkQueue chunkQueue = new ChunkQueueImpl();
    /**
     * One-element array passed to every resample call and reused across calls.
     */
    public final int[] progress = new int[1];
    public ResampleJni resampler;
    public AudioListener listener;
    public int taskId;

    public StreamSynthesizerImpl(Context context, SynthesizerConfig config) {
        this.engine = new StreamEngine(context, config, this);
        this.engine.setFinishCallback(new StreamEngine.FinishCallback() {
            @Override
            public void onFinish() {
                SpeechLogger.logD("------  onFinish  receive ---------");
                // Setting the flag here lets isFinished become true once everything already pushed
                // has been taken.
                chunkQueue.setLastData(true);
            }
        });
    }


    @Override
    public void cancel() {
        // Stops the engine, then empties the queue and zeroes its counters and last-data flag
        // through clearCache.
        engine.stop();
        chunkQueue.clearCache();
        SpeechLogger.logD("  ----------stream data cancel---------  ");
    }

    @Override
    public void speak(String text, String engineName) {

    }

    @Override
    public int analyze(String text) {
        return 0;
    }

    // Converts 24 kHz audio to 16 kHz unless the configured sample rate is already 16 kHz.
    private byte[] resample(byte[] src) {
        // At 16000 the input is returned as is; for any other rate the 24 kHz to 16 kHz resampler
        // is created once and then reused.
        if (getSampleRate() == 16000) {
            return src;
        }
        if (resampler == null) {
            resampler = new ResampleJni(24000, 16000);
        }
        // Output size is two thirds of the input, rounded up: 4800 bytes give 3200 and 1001 bytes
        // give 668.
        byte[] result = new byte[(int) Math.ceil(src.length * (16000.0 / 24000.0))];
        resampler.resample(src,
                src.length,
                result, progress);
        return result;
    }

    @Override
    public void setLastData(boolean lastData) {
        chunkQueue.setLastData(lastData);
        SpeechLogger.logD("stream set last data=" + lastData);
    }

    @Override
    public void startStream(String text, boolean needBuffer, String bufferText) {
        SpeechLogger.logD("tts stream server inner");
        // No session id or uid is sent on this path.
        startStream(text, needBuffer, bufferText, null, null);
    }

    @Override
    public boolean isFinished() {
        return chunkQueue.isFinished();
    }

    @Override
    public void startStream(String chunk, boolean needBuffer, String vcn, String sessionId, String uid) {
        // Without buffering, the queue and its counters start over; with buffering, the queued
        // audio and counters stay and only the last-data flag is cleared, so audio for the
        // appended text is still awaited.
        if (!needBuffer) {
            chunkQueue.clearCache();
        } else {
            chunkQueue.setLastData(false);
        }
        SpeechLogger.logD("tts stream data startSynthesize isAppend=" + needBuffer
                + ", taskId=" + taskId
                + ", sessionId=" + sessionId + ", uid=" + uid);
        // The current taskId goes with the text, the same value receiveAudio later matches
        // incoming audio against.
        engine.startStream(chunk, taskId, sessionId, uid);
    }

    @Override
    public int getStatus(boolean streamStatus) {
        return 0;
    }

    @Override
    public ChunkData take() {
        return chunkQueue.take();
    }

    /**
     * Set this before startStream or synthesize; audio tagged with any other nonzero id is dropped
     * in receiveAudio.
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
        SpeechLogger.logD("tts stream data set taskId: " + taskId);
    }

    @Override
    public void cancelTask(int taskId) {
        engine.cancelTask(taskId);
    }

    @Override
    public int getMode() {
        // Fixed mode value 4; SynthesizerImpl returns 1.
        return 4;
    }

    @Override
    public int receiveAudio(byte[] audioData, int taskId) {
        // Audio from an older task is dropped; a task id of 0 is always accepted.
        if (taskId != 0 && taskId != this.taskId) {
            SpeechLogger.logD("tts stream discard data due to taskId mismatch: received=" + taskId
                    + ", current=" + this.taskId);
            // Example: with current taskId 5, audio tagged 3 is dropped and 0 is still returned,
            // the same as for accepted audio.
            return 0;
        }
        if (listener != null) {
            // The listener gets the resampled copy, while the queue keeps the bytes exactly as
            // received.
            listener.onAudio(null, resample(audioData), false, taskId);
        }
        chunkQueue.pushAudio(audioData);
        return 0;
    }

    @Override
    public void clearCache() {
        chunkQueue.clearCache();
    }

    private int getSampleRate() {
        return AudioConfig.getInstance().getSampleRate();
    }

    public void synthesize(String text) {
        engine.sendText(text, taskId);
    }

    @Override
    public void release() {
    }

    @Override
    public void pushAudio(byte[] audioData) {
        chunkQueue.pushAudio(audioData);
    }

    @Override
    public boolean isPaused() {
        return chunkQueue.isPaused();
    }

    @Override
    public void setAudioListener(AudioListener listener) {
        this.listener = listener;
        engine.setAudioListener(listener);
    }

    @Override
    public ChunkQueue getChunkQueue() {
        // Returns this object rather than the inner queue, so callers go through the forwarding
        // methods here.
        return this;
    }

    @Override
    public void reset() {
        chunkQueue.reset();
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }
}
