package com.didi.hawaii.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the hawaii SDK's folder helpers: delete and copy folder trees. */
public final class MapSettingCallbacks {
    private MapSettingCallbacks() {
    }

    public static void deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }

    /** Copies the tree under from into to; anything under skip (the target itself) is not copied again. */
    public static void copyDir(String from, String to, String skip) throws IOException {
        File src = new File(from);
        File[] children = src.listFiles();
        if (children == null) {
            return;
        }
        new File(to).mkdirs();
        for (File child : children) {
            File dst = new File(to, child.getName());
            if (child.getAbsolutePath().equals(new File(skip).getAbsolutePath())) {
                continue;
            }
            if (child.isDirectory()) {
                copyDir(child.getAbsolutePath(), dst.getAbsolutePath(), skip);
            } else {
                try (InputStream in = new FileInputStream(child); OutputStream out = new FileOutputStream(dst)) {
                    ZipUtil.copy(in, out);
                }
            }
        }
    }
}
