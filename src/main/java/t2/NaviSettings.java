package t2;

/**
 * Navigation settings shared by all controllers.
 */
public final class NaviSettings {
    /** Pass-point navigation mode set through NaviController.setPassPointNavMode. */
    public static int passNavMode;

    /**
     * Holds only a static field, so it is never instantiated.
     */
    private NaviSettings() {
    }
}
