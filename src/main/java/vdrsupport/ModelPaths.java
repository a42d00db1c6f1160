/*
 * Builds the VDR data and model paths from a directory fixed by init, and copies bundled asset
 * files into place. The path getters only build strings and create nothing on disk.
 */
package vdrsupport;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Where the VDR algorithm keeps its data and models: files/vdr and files/vdr/models. */
public final class ModelPaths {
    /**
     * Null until init runs; every path getter dereferences it and throws before that.
     */
    private static File dataDir;

    private ModelPaths() {
    }

    public static void init(Context context) {
        dataDir = new File(context.getFilesDir(), "vdr");
    }

    public static String getDataDir() {
        return dataDir.getAbsolutePath();
    }

    public static String getModelDir() {
        return new File(dataDir, "models").getAbsolutePath();
    }

    /** The elevated-road model. */
    public static String getModelPath() {
        return new File(getModelDir(), "elevated").getAbsolutePath();
    }

    public static String getTcnXgbPath() {
        return new File(getModelDir(), "tcn_xgb").getAbsolutePath();
    }

    public static String getTcnDnnPath() {
        return new File(getModelDir(), "tcn_dnn").getAbsolutePath();
    }

    /** Copies the files of an assets folder into destDir; a file that fails is skipped. */
    public static void copyAssets(Context context, String assetDir, String destDir) {
        String[] names;
        try {
            names = context.getAssets().list(assetDir);
        } catch (IOException e) {
            return;
        }
        // An empty or missing asset folder copies nothing and creates no directory.
        if (names == null || names.length == 0) {
            return;
        }
        File dest = new File(destDir);
        // The mkdirs result is not checked; if the folder is still missing, each file open fails
        // and is logged instead.
        dest.mkdirs();
        byte[] buffer = new byte[8192];
        for (String name : names) {
            // An existing file of the same name is truncated and overwritten; a subfolder inside
            // the asset folder fails to open and is logged and skipped.
            try (InputStream in = context.getAssets().open(assetDir + "/" + name);
                 OutputStream out = new FileOutputStream(new File(dest, name))) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                VdrLogger.getInstance().logError("copy asset " + name + " failed: " + e.getMessage());
            }
        }
    }
}
