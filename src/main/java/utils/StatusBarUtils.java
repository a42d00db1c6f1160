package utils;

import android.view.Window;

/** Colours the status bar of a capture page. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    public static void setStatusBarColor(Window window, int color) {
        // A null window is ignored.
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }
}
