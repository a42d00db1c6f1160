/*
 * Switches a window's status bar between a white bar with dark icons and a transparent bar laid
 * out under the content, with either icon shade; both paths finish in setSystemUiFlags, which
 * edits the decor view's system UI bits.
 */
package gr;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class StatusBarHelper {

    public static void setLightStatusBar(Window window) {
        if (window == null) {
            return;
        }
        window.setStatusBarColor(Color.WHITE);
        // Passing false for lightIcons sets the dark-icon bit, so the icons stay readable on
        // white.
        setSystemUiFlags(window.getDecorView(), false, false);
    }

    public static void setStatusBar(Window window, boolean lightIcons) {
        applyTranslucentStatusBar(window, lightIcons);
    }

    @TargetApi(19)
    public static void applyTranslucentStatusBar(Window window, boolean lightIcons) {
        if (window == null) {
            return;
        }
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        // This replaces all earlier visibility bits, so setSystemUiFlags below starts from only
        // these two.
        window.getDecorView().setSystemUiVisibility(1024 | 4096);
        window.setStatusBarColor(0);
        setSystemUiFlags(window.getDecorView(), lightIcons, true);
    }

    public static void setSystemUiFlags(View view, boolean lightIcons, boolean layoutFullscreen) {
        if (view == null) {
            return;
        }
        // Starting from the current bits keeps unrelated flags intact.
        int systemUiVisibility = view.getSystemUiVisibility();
        if (layoutFullscreen) {
            // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            systemUiVisibility |= 1024;
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark icons, so it is cleared for light icons
        if (lightIcons) {
            systemUiVisibility &= ~8192;
        } else {
            systemUiVisibility |= 8192;
        }
        view.setSystemUiVisibility(systemUiVisibility);
    }

    public static void resetStatusBarMode(Window window) {
        // lightIcons is false here, so the transparent bar gets dark icons.
        setStatusBar(window, false);
    }

}
