// Stand-in for the maker's bottom-style dialog (HHDialogFragment): shows a DialogInfo's image, title and content in a
// plain vertical layout; subclasses restyle the image and title through getImageView() and getTextView().
package com.didi.sdk.business.view.dialog.hh.bottom_style;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.tools.widgets.KfTextView;

public class HHDialogFragment extends DialogFragment {
    protected final DialogServiceProvider.DialogInfo dialogInfo;
    private ImageView imageView;
    private KfTextView textView;

    public HHDialogFragment(DialogServiceProvider.DialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        imageView = new ImageView(root.getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView = new KfTextView(root.getContext());
        textView.setText(dialogInfo == null ? null : dialogInfo.title);
        TextView content = new TextView(root.getContext());
        content.setText(dialogInfo == null ? null : dialogInfo.content);
        ImageView image = getImageView();
        if (image != null) {
            root.addView(image);
        }
        TextView title = getTextView();
        if (title != null) {
            root.addView(title);
        }
        root.addView(content);
        return root;
    }

    @Nullable
    public ImageView getImageView() {
        return imageView;
    }

    @Nullable
    public KfTextView getTextView() {
        return textView;
    }
}
