package com.didi.safety.onesdk.business;

import android.app.AlertDialog;
import android.content.Context;

import dialog.BaseDialog;

/**
 * Stand-in for the identity-check SDK (OneSdk): its confirm dialog (an Android AlertDialog: the
 * first listener on the confirm button, the second on cancel).
 */
public class CommonDialog {
    private final Context context;

    public CommonDialog(Context context) {
        this.context = context;
    }

    public CommonDialog setBuryPointBuilder(BuryPoint.Builder builder) {
        return this;
    }

    public CommonDialog setThemeColor(int color) {
        return this;
    }

    public void show(BaseDialog.OnClickListener confirmListener, BaseDialog.OnClickListener cancelListener) {
        new AlertDialog.Builder(context)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (confirmListener != null) {
                        confirmListener.onClick();
                    }
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> {
                    if (cancelListener != null) {
                        cancelListener.onClick();
                    }
                })
                .show();
    }
}
