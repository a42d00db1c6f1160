/*
 * Shows a two-row list dialog whose labels are string resource ids set through the Builder, and
 * sends each tap to the listener: row 0 calls onReviseClick and any other row calls onDeleteClick.
 * The Builder writes straight into one MenuDialog, and create hands back that same instance. The
 * label ids are saved in onSaveInstanceState and read back in onCreateDialog, so a recreated
 * dialog keeps its labels. The listener is not saved, so a recreated dialog has no listener and
 * its taps do nothing.
 */
package menudialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/** A two-item menu (revise, delete) shown as a dialog; a tap goes to the item listener. */
public class MenuDialog extends DialogFragment {

    private static final String KEY_FIRST_ITEM_TEXT = "first_item_text";
    private static final String KEY_SECOND_ITEM_TEXT = "second_item_text";

    private int firstItemText;
    private int secondItemText;
    private OnMenuItemClickListener listener;

    public interface OnMenuItemClickListener {
        void onReviseClick(DialogFragment dialog);

        void onDeleteClick(DialogFragment dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current value is the fallback, so a bundle without the key keeps what the
            // Builder set.
            firstItemText = savedInstanceState.getInt(KEY_FIRST_ITEM_TEXT, firstItemText);
            secondItemText = savedInstanceState.getInt(KEY_SECOND_ITEM_TEXT, secondItemText);
        }
        // Both texts must be set before showing, because an unset id stays 0 and getString cannot
        // resolve 0.
        CharSequence[] items = {getString(firstItemText), getString(secondItemText)};
        return new AlertDialog.Builder(requireContext()).setItems(items, (d, which) -> {
            if (listener == null) {
                return;
            }
            // which is the tapped row's index, so row 1 goes to delete.
            if (which == 0) {
                listener.onReviseClick(this);
            } else {
                listener.onDeleteClick(this);
            }
        }).create();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FIRST_ITEM_TEXT, firstItemText);
        outState.putInt(KEY_SECOND_ITEM_TEXT, secondItemText);
    }

    /**
     * Each Builder wraps exactly one dialog, so calling create twice returns the same instance.
     */
    public static class Builder {
        private final MenuDialog dialog = new MenuDialog();

        public Builder setFirstItemText(int resId) {
            dialog.firstItemText = resId;
            return this;
        }

        public Builder setSecondItemText(int resId) {
            dialog.secondItemText = resId;
            return this;
        }

        public Builder setOnItemClickListener(OnMenuItemClickListener listener) {
            dialog.listener = listener;
            return this;
        }

        public MenuDialog create() {
            return dialog;
        }
    }
}
