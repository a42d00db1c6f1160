package dialog;

/** The check SDK's error dialogs: their button listener. */
public final class SafetyDialog {
    private SafetyDialog() {
    }

    public interface ClickListener {
        /**
         * Takes no arguments; each listener knows which button it was set on.
         */
        void onClick();
    }
}
