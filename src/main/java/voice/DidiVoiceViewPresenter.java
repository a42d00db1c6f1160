package voice;

import com.didi.map.sdk.assistant.business.VoicePrompt;

/** The voice view's presenter: relays the play progress of prompts to one listener until released. */
public class DidiVoiceViewPresenter {
    private PromptListener promptListener;
    private boolean released;

    public void setPromptListener(PromptListener listener) {
        promptListener = listener;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
        promptListener = null;
    }

    /** Called by the player as a prompt plays; dropped once released. */
    public void onPlayStatus(VoicePrompt prompt, int playStatus) {
        // Read once into a local, so a release between the check and the call cannot null it
        // mid-call.
        PromptListener l = promptListener;
        if (l != null) {
            // Only play status is relayed here; this class never calls start, end or error.
            l.onPlayStatus(prompt, playStatus);
        }
    }

    public interface PromptListener {
        void onPlayStart(VoicePrompt prompt);

        void onPlayStatus(VoicePrompt prompt, int playStatus);

        void onPlayEnd(VoicePrompt prompt);

        void onPlayError(VoicePrompt prompt);
    }
}
