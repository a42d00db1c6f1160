package com.didi.hawaii.utils;

import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the hawaii SDK's file writer: writes bytes to a file, returns the count (0 on failure). */
public final class FileWriteUtil {
    private FileWriteUtil() {
    }

    public static int writeBytes(byte[] data, String path, boolean append) {
        try (FileOutputStream out = new FileOutputStream(path, append)) {
            out.write(data);
            return data.length;
        } catch (IOException e) {
            return 0;
        }
    }
}
