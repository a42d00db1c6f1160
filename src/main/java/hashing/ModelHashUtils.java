package hashing;

import java.io.File;
import java.io.IOException;

import util.Md5Util;

/** Hashes of model files, for the logs. */
public final class ModelHashUtils {
    private ModelHashUtils() {
    }

    /** MD5 of the file as lowercase hex (util.Md5Util); "" when the file can't be read. */
    public static String computeMd5(String path) {
        // A null path gives "" just like an unreadable file, so the result can be logged as is.
        if (path == null) {
            return "";
        }
        try {
            return Md5Util.getFileMd5(new File(path));
        } catch (IOException e) {
            return "";
        }
    }
}
