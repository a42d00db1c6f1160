/*
 * Builds the agreement dialog's views in code from a DialogModel when it is first created: title,
 * content, two links and two buttons stacked vertically, each added only when its text is
 * non-empty. Link clicks go to a MapSettingCallbacks and button clicks to a
 * KfDialog.ButtonListener; the dialog itself never dismisses, so the listener must.
 */
package com.peltelin.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.view.dialog.KfDialog;

/**
 * The agreement dialog: title, text, the agreement and privacy links, and agree / disagree
 * buttons. A link or button without text is not shown.
 */
public class AgreementDialog extends Dialog {

    /** What the dialog shows. */
    public static class DialogModel {
        public String title;
        public String content;
        public String linkText;
        public String privacyLinkText;
        public String agreeBtnText;
        public String disagreeBtnText;
    }

    /**
     * A blank model until setModel; with it the dialog shows an empty padded layout.
     */
    private DialogModel model = new DialogModel();
    private MapSettingCallbacks linkClickListener;
    private KfDialog.ButtonListener buttonListener;

    public AgreementDialog(Context context) {
        super(context);
    }

    /**
     * onCreate reads the model once, when the dialog is first shown, so set it before show().
     */
    public void setModel(DialogModel model) {
        this.model = model;
    }

    public void setLinkClickListener(MapSettingCallbacks listener) {
        this.linkClickListener = listener;
    }

    public void setButtonListener(KfDialog.ButtonListener listener) {
        this.buttonListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside do not close it; only a listener's dismiss does.
        setCancelable(false);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp of padding as pixels, e.g. 32 px at density 2.0.
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        add(root, new TextView(getContext()), model.title, null);
        add(root, new TextView(getContext()), model.content, null);
        // Listeners are read at click time, so they may be set after show(); a null one makes the
        // click do nothing.
        add(root, new TextView(getContext()), model.linkText,
                v -> { if (linkClickListener != null) linkClickListener.onLinkClick(); });
        add(root, new TextView(getContext()), model.privacyLinkText,
                v -> { if (linkClickListener != null) linkClickListener.onPrivacyLinkClick(); });
        add(root, new Button(getContext()), model.disagreeBtnText,
                v -> { if (buttonListener != null) buttonListener.cancel(); });
        add(root, new Button(getContext()), model.agreeBtnText,
                v -> { if (buttonListener != null) buttonListener.confirm(); });
        setContentView(root);
    }

    /**
     * A skipped view gets neither text nor listener.
     */
    private static void add(LinearLayout root, TextView view, String text, View.OnClickListener click) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        view.setText(text);
        view.setOnClickListener(click);
        root.addView(view);
    }
}
