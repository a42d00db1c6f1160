package voice;

/** The voice view's life on a page. */
public final class VoiceViewController {
    /**
     * Holds only the listener type and is never created.
     */
    private VoiceViewController() {
    }

    /** Told as the voice view is created, shown, resumed and paused on a host page. */
    public interface VoiceViewListener {
        void onViewShown(VoiceViewHost view, int container);

        void onViewCreated(VoiceViewHost view);

        void onViewResumed(VoiceViewHost view);

        void onViewPaused(VoiceViewHost view);
    }
}
