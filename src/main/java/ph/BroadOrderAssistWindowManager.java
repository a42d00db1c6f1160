package ph;

/** The floating window that shows a broad order while the app is in the background. */
public final class BroadOrderAssistWindowManager {
    /**
     * Eager single instance, created when the class loads.
     */
    private static final BroadOrderAssistWindowManager INSTANCE = new BroadOrderAssistWindowManager();
    /**
     * Volatile so isShowing on any thread sees the last value written.
     */
    private volatile boolean showing;

    private BroadOrderAssistWindowManager() {
    }

    public static BroadOrderAssistWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        return showing;
    }
}
