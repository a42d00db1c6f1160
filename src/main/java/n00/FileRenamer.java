package n00;

import java.io.File;
import java.io.IOException;

/**
 * Turns a completed download's file into its final file once its md5 is known to match.
 */
public interface FileRenamer {
    /**
     * Throws Md5MismatchException, itself an IOException, when the file's md5 differs from the one
     * given.
     */
    File rename(String md5) throws IOException;

    /** Thrown by rename when the file's md5 is not the one asked for. */
    class Md5MismatchException extends IOException {
        public Md5MismatchException(String message) {
            super(message);
        }
    }
}
