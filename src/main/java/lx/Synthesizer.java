package lx;

/**
 * A speech synthesizer as its players see it. The chunk-queue synthesizers (lx) speak with
 * speak(text, flag, extra) and report to a SynthesisListener; the offline and stream ones (nx)
 * speak with speak(text, engineName) or startStream and deliver audio to an AudioListener. What
 * one kind has no use for does nothing.
 */
public interface Synthesizer {
    void cancel();

    void release();

    void reset();

    /**
     * Speak path of the offline and stream kinds; does nothing by default.
     */
    default void speak(String text, String engineName) {
    }

    /**
     * Speak path of the chunk-queue kind.
     */
    default void speak(String text, boolean flag, String extra) {
    }

    default void speakWithParams(String text, boolean flag, String extra, String param1, String param2) {
    }

    default void synthesize(String text, String param) {
    }

    default void startStream(String text, boolean needBuffer, String bufferText) {
    }

    default void startStream(String text, boolean needBuffer, String bufferText, String sessionId, String uid) {
    }

    /**
     * 0 by default, the same value SpeechEngine.analyze gives for a speakable text.
     */
    default int analyze(String text) {
        return 0;
    }

    default int setSpeaker(String speaker) {
        return 0;
    }

    default void setSpeed(int speed) {
    }

    default int stop(boolean isStop) {
        return 0;
    }

    default void pause() {
    }

    default void cancelTask(int taskId) {
    }

    default int getStatus() {
        return 0;
    }

    /**
     * Kinds that don't tell stream status apart answer with getStatus().
     */
    default int getStatus(boolean streamStatus) {
        return getStatus();
    }

    /** 1 offline, 4 stream; 0 for the others. */
    default int getMode() {
        return 0;
    }

    default void setListener(SynthesisListener listener) {
    }

    default void setAudioListener(AudioListener listener) {
    }

    default void setAutoPlay(boolean autoPlay) {
    }

    /**
     * null for kinds without a chunk queue.
     */
    default ChunkQueue getChunkQueue() {
        return null;
    }
}
