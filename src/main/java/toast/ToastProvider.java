package toast;

/** Holds the toast handler a host installs; none by default. */
public final class ToastProvider {
    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    private static final ToastProvider INSTANCE = new ToastProvider();
    /**
     * volatile so a handler set on one thread is seen by readers on others; null until set.
     */
    private volatile ToastHandler toastHandler;

    public static ToastProvider getInstance() {
        return INSTANCE;
    }

    public ToastHandler getToastHandler() {
        return toastHandler;
    }

    public void setToastHandler(ToastHandler handler) {
        toastHandler = handler;
    }
}
