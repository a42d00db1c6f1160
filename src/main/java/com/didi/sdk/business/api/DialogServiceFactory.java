package com.didi.sdk.business.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment;

/** Shows the app's dialogs for a DialogInfo. */
public final class DialogServiceFactory {
    private static final DialogServiceFactory INSTANCE = new DialogServiceFactory();

    private DialogServiceFactory() {
    }

    public static DialogServiceFactory getInstance() {
        return INSTANCE;
    }

    /** Shows the dialog on the screen; returns null when the context is no screen. */
    public HHDialogFragment showDialog(Context context, DialogServiceProvider.DialogInfo info) {
        // Only a FragmentActivity has a support fragment manager to show the fragment in;
        // application or service contexts get null.
        if (!(context instanceof FragmentActivity)) {
            return null;
        }
        HHDialogFragment dialog = new HHDialogFragment(info);
        // The tag lets the fragment manager find this dialog later.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "hh_dialog");
        return dialog;
    }
}
