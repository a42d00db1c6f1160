package appinfo;

/** The running app's package name. */
public final class PackageHolder {

    private PackageHolder() {
    }

    public static String getPackageName() {
        // Call only after gl0.AppContext has been set.
        return gl0.AppContext.getAppContext().getPackageName();
    }
}
