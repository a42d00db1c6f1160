package com.didi.sdk.business.view.dialog;

/** The app's two-button dialog; only its button contract is used here. */
public class KfDialog {

    /** Clicks on the dialog's cancel and confirm buttons. */
    public interface ButtonListener {
        /**
         * Both methods must be implemented; there are no default bodies.
         */
        void cancel();

        void confirm();
    }

    /** The button contract under the name the agreement dialogs use. */
    public interface OnButtonClickListener extends ButtonListener {
    }
}
