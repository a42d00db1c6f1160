package kv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.didi.sdk.base.privatelib.R;

/**
 * Dialog item showing one button; call bind before createView, since createView reads text and
 * listener.
 */
public class LongPressButtonItem extends DialogItem {
    public Button button;
    public View rootView;
    public String text;
    public View.OnClickListener listener;

    /**
     * The layout is inflated on its own and then attached to a non-null parent, so the button
     * lookup searches only this item's layout.
     */
    @Override public View createView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        rootView = inflater.inflate(R.layout.view_long_press_dialog_btn, parent, false);
        if (parent != null) {
            parent.addView(rootView);
        }
        button = rootView.findViewById(R.id.button);

        button.setText(text);
        button.setOnClickListener(listener);

        return rootView;
    }

    /**
     * Only stores values; a view already created does not change.
     */
    public void bind(String text, View.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
