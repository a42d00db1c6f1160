/*
 * Builds a FileSystemLoopException for the given file and returns it unthrown, leaving the caller
 * to decide whether to throw it.
 */
package kotlin.io.path;

import java.nio.file.FileSystemLoopException;

public final class hundredtwentyninevmodsy_2 {
	public static FileSystemLoopException hundredtwentynineqfpiimp(String file) {
		return new FileSystemLoopException(file);
	}
}
