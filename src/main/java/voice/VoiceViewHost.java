package voice;

import android.view.View;

/** A page that holds the voice view. */
public interface VoiceViewHost {
    /**
     * The view that parents the voice view on this page.
     */
    View getVoiceViewParent();
}
