package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the navigation keeps its files: the given root, else "hawaii" in the app's files folder.
 */
public class PathProvider {
    private String rootDir;

    public void init(String root, Context context) {
        // Only a null root falls back to files/hawaii; getRootDir returns null before init.
        rootDir = root != null ? root : new File(context.getFilesDir(), "hawaii").getPath();
    }

    public String getRootDir() {
        return rootDir;
    }
}
