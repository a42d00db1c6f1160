/*
 * Builds an InfoDialogFragment carrying the dialog info and click listener, and shows it through
 * the activity's fragment manager under the tag "DialogManager". When the fragment makes its
 * dialog, it hands both to DialogServiceManager.createDialog, so buttons and click tracking come
 * from there. Unlike DialogServiceManager.showDialog, no show event is tracked.
 */
package com.didi.sdk.business.api;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/** Shows a {@link DialogServiceProvider.DialogInfo} as a dialog fragment on the given screen. */
public final class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    private DialogManager() {
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public DialogFragment showDialog(FragmentActivity activity, DialogServiceProvider.DialogInfo info,
                                     DialogServiceProvider.OnClickListener listener) {
        InfoDialogFragment fragment = new InfoDialogFragment();
        fragment.info = info;
        fragment.listener = listener;
        fragment.show(activity.getSupportFragmentManager(), "DialogManager");
        return fragment;
    }

    /** Holds the info it was shown with; the dialog itself is made by DialogServiceManager's rules. */
    public static class InfoDialogFragment extends DialogFragment {
        DialogServiceProvider.DialogInfo info;
        DialogServiceProvider.OnClickListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Null when the framework recreated the fragment, because these fields are plain
            // fields and are not saved in arguments; the default dialog is made then.
            if (info == null) {
                return super.onCreateDialog(savedInstanceState);
            }
            return DialogServiceManager.getInstance().createDialog(requireActivity(), info, listener);
        }
    }
}
