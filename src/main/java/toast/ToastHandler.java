package toast;

import android.content.Context;

/** Shows the nav toasts in a host's own style. */
public interface ToastHandler {
    void showSighToast(Context context, String text, int duration);

    void showConfirmToast(Context context, String text, int duration);
}
