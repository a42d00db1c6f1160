package com.didi.safety.onesdk.business;

import android.app.AlertDialog;
import android.content.Context;

import dialog.SafetyDialog;

/**
 * Stand-in for the identity-check SDK (OneSdk): its API error dialogs, as Android AlertDialogs
 * (retry / cancel, or one confirm button).
 */
public class ErrorDialogHelper {
    private final Context context;

    public ErrorDialogHelper(Context context) {
        this.context = context;
    }

    public void showRetryDialog(String apiName, int code, String tips, SafetyDialog.ClickListener retry,
                                SafetyDialog.ClickListener cancel) {
        new AlertDialog.Builder(context).setMessage(tips + " (" + code + ")")
                .setPositiveButton(android.R.string.ok, (d, w) -> retry.onClick())
                .setNegativeButton(android.R.string.cancel, (d, w) -> cancel.onClick())
                .show();
    }

    public void showFailDialog(String apiName, int code, String message, SafetyDialog.ClickListener confirm) {
        new AlertDialog.Builder(context).setMessage(message + " (" + code + ")")
                .setPositiveButton(android.R.string.ok, (d, w) -> confirm.onClick())
                .show();
    }
}
