package dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment that shows its layout ({@link #getLayoutId()}) at the bottom of the screen,
 * full width; subclasses bind their views in {@link #initView()} through {@link #rootView}.
 */
public abstract class BaseDialog extends DialogFragment {

    /** A click on one of the dialog's buttons. */
    public interface OnClickListener {
        void onClick();
    }

    protected View rootView;

    public abstract int getLayoutId();

    public abstract void initView();

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Must be requested before the content is set, hence here rather than in onStart.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated against the container for its layout params but not attached; the fragment adds
        // it.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Runs after rootView is set, so subclasses can look up views in it.
        initView();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null, so the window is checked before use.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Done in onStart, after super, when the window exists; this applies bottom gravity
            // and full width over the theme's size.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
