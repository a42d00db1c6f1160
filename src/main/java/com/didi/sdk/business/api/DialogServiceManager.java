/*
 * Builds an AlertDialog from a DialogInfo's title, content and buttons. showDialog shows it and
 * tracks the info's show event, while createDialog only builds it and leaves showing to callers
 * such as DialogManager's fragment. showResultDialog turns the three-argument click into confirm
 * or cancel.
 */
package com.didi.sdk.business.api;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * Shows a {@link DialogServiceProvider.DialogInfo} as a system alert dialog: button type 1 is the
 * positive button, 2 the negative one, any other the neutral one. A click tells the listener the
 * button's type, the dialog's type and the button's key (its text when it has none).
 */
public final class DialogServiceManager {
    private static final DialogServiceManager INSTANCE = new DialogServiceManager();

    private DialogServiceManager() {
    }

    public static DialogServiceManager getInstance() {
        return INSTANCE;
    }

    public Dialog showDialog(Context context, DialogServiceProvider.DialogInfo info,
                             DialogServiceProvider.OnClickListener listener) {
        Dialog dialog = createDialog(context, info, listener);
        dialog.show();
        track(info.showEvent);
        return dialog;
    }

    /** Shows the dialog; the positive button (type 1) confirms, any other button cancels. */
    public <T> Dialog showResultDialog(Context context, DialogServiceProvider.DialogInfo info,
                                       DialogServiceProvider.OnDialogResultListener<T> listener) {
        return showDialog(context, info, (type, schemeType, key) -> {
            if (type == 1) {
                // The confirm and cancel calls pass null for the dialog id and response; only the
                // key carries data.
                listener.onConfirm(null, null, key);
            } else {
                listener.onCancel(null, null, key);
            }
        });
    }

    private static void track(DialogServiceProvider.DialogInfo.TrackEvent event) {
        // Info without a show event, or a button without a click event, tracks nothing.
        if (event != null) {
            OmegaTracker.getInstance().trackEvent(event.eventId, event.params);
        }
    }

    public Dialog createDialog(Context context, DialogServiceProvider.DialogInfo info) {
        // With no listener, button clicks still track their events and close the alert, but no one
        // is told.
        return createDialog(context, info, null);
    }

    public Dialog createDialog(Context context, DialogServiceProvider.DialogInfo info,
                               DialogServiceProvider.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setMessage(info.content);
        List<DialogServiceProvider.DialogInfo.DialogButtonInfo> buttons = info.button;
        if (buttons != null) {
            for (DialogServiceProvider.DialogInfo.DialogButtonInfo button : buttons) {
                DialogInterface.OnClickListener click = (d, which) -> {
                    track(button.clickEvent);
                    if (listener != null) {
                        // Example: a button of type 2 with no key and the text "Cancel", in a
                        // dialog of type 5, reports (2, 5, "Cancel").
                        listener.onClick(button.type, info.type, button.key != null ? button.key : button.text);
                    }
                };
                // An AlertDialog has one slot per kind, so a later button of the same kind
                // replaces an earlier one; buttons typed 1, 1, 3 leave the second positive button
                // and one neutral button.
                if (button.type == 1) {
                    builder.setPositiveButton(button.text, click);
                } else if (button.type == 2) {
                    builder.setNegativeButton(button.text, click);
                } else {
                    builder.setNeutralButton(button.text, click);
                }
            }
        }
        return builder.create();
    }
}
