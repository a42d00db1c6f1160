package com.didi.sdk.business.view.dialog;

/** Closes the dialog it was handed out for. */
public interface DialogDismisser {
    /**
     * Takes no arguments: the implementer knows which dialog to close.
     */
    void dismiss();
}
