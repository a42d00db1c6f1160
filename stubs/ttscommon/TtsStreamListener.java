// Stand-in for the TTS SDK's stream-task listener: how a streaming task starts and ends.
package ttscommon;

public interface TtsStreamListener {
    void onStart(int taskId);

    void onComplete(int taskId);

    /** Rejected, for example because a normal task plays. */
    void onError(int taskId);

    /** Stopped by another task or stopAll. */
    void onStop(int taskId);
}
