/*
 * Creates a FileSystemException that carries only the given file string, and returns it without
 * throwing.
 */
package kotlin.io.path;

import java.nio.file.FileSystemException;

public final class hundredtwentynineznyfbceq_2 {
	public static FileSystemException hundredtwentynineqfpiimp(String file) {
		return new FileSystemException(file);
	}
}
