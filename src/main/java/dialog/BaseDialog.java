package dialog;

/** The check SDK's dialogs: their button listener. */
public final class BaseDialog {
    private BaseDialog() {
    }

    public interface OnClickListener {
        void onClick();
    }
}
