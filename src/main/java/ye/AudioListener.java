package ye;

/**
 * Told when the audio part of a check session is over.
 */
public interface AudioListener {
    /**
     * No arguments: only the fact that the audio is over is reported.
     */
    void onAudioDone();
}
