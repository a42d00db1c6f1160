/*
 * Creates a FileSystemException from a file string, an other-file string and a reason, and returns
 * it without throwing.
 */
package kotlin.io.path;

import java.nio.file.FileSystemException;

public final class p_2 {
	public static FileSystemException hundredtwentynineqfpiimp(String file, String other, String reason) {
		return new FileSystemException(file, other, reason);
	}
}
