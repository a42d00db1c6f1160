package storage;

import android.content.Context;

import java.io.File;

/** The app's own storage folder: external app files when mounted, else internal files. */
public final class StorageDirs {

    private StorageDirs() {
    }

    public static File getStorageDir() {
        Context context = gl0.AppContext.getAppContext();
        // Null when shared storage is unavailable, which leads to the internal fallback.
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
