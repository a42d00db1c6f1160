// Stand-in for the TTS SDK's player-wide listener: every task's start and end.
package ttscommon;

public interface TtsCallback {
    void onStart(int id);

    void onComplete(int id);

    void onError(int id);
}
