package ui;

import android.view.View;

/** Shows and hides the voice view; a null view is left alone. */
public final class VoiceViewHelper {
    private VoiceViewHelper() {
    }

    public static void show(View view) {
        if (view != null) {
            // A null view is skipped rather than throwing.
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            // GONE also frees the view's layout space, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }
}
