package n00;

import java.io.File;
import java.io.IOException;

/**
 * Turns a completed download's file into its final file once its md5 is known to match.
 */
public interface FileRenamer {
    File rename(String md5) throws IOException;
}
