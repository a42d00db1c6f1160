// Stand-in for the maker's view SDK (com.didi.sdk.view.dialog): a title/message dialog with two
// buttons, as a DialogFragment over the platform AlertDialog.
package com.didi.sdk.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class AddressDialog extends DialogFragment {
    private String title;
    private String message;
    private String negativeText;
    private String positiveText;
    private DialogInterface.OnClickListener negative;
    private DialogInterface.OnClickListener positive;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, negative).setPositiveButton(positiveText, positive).create();
    }

    public static class Builder {
        private final Context context;
        private final AddressDialog dialog = new AddressDialog();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negative = listener;
            return this;
        }

        public Builder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
            dialog.positiveText = context.getString(textResId);
            dialog.positive = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public AddressDialog create() {
            return dialog;
        }
    }
}
