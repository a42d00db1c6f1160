package com.didi.sdk.tools.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Stack;

public abstract class FileSizeUtils {
    /**
     *  1024byte
     */
    public static final int KB = 1024;
    /**
     * 1024K
     */
    public static final int MB = KB * 1024;
    /**
     * 1024M
     */
    public static final long GB = MB * 1024;
    /**
     * 1024G
     */
    public static final long TB = GB * 1024;

    /**
     * total size of a file or folder
     *
     * @param f its a file
     */
    public static final long getFolderSize(File f) {
        // Directory entries add their own File.length() on top of their children, and an iterative
        // stack avoids recursion depth limits.
        long size = 0;

        // A null or missing path yields 0.
        if (f == null || !f.exists()) {
            return size;
        }

        Stack<File> allChildFiles = new Stack<File>();
        allChildFiles.push(f);

        while (!allChildFiles.isEmpty()) {
            File top = allChildFiles.pop();
            size += top.length();

            if (top.isDirectory()) {
                System.out.println(top.length());

                // if has file, we put to stack
                File[] subFile = top.listFiles();
                // listFiles returns null on I/O error or lack of permission, and that branch is
                // then skipped.
                if (subFile != null && subFile.length > 0) {
                    for (File aSubFile : subFile) {
                        allChildFiles.push(aSubFile);
                    }
                }
            }
        }

        return size;
    }

    public static final long getFolderSizeByPath(String filePath) {
        File f = new File(filePath);
        return getFolderSize(f);
    }

    /**
     * delete file
     *
     * @param f its a file
     * @return true once all is deleted; false if the file is missing or an entry cannot be deleted
     */
    public static boolean deleteRecursively(File f) {
        if (f == null || !f.exists()) {
            return false;
        }

        Stack<File> allChildFiles = new Stack<File>();
        allChildFiles.push(f);

        while (!allChildFiles.isEmpty()) {
            // peek, not pop, keeps a directory on the stack until its children are gone, so it is
            // deleted only once empty.
            File top = allChildFiles.peek();

            // dir
            if (top.isDirectory()) {
                // has file
                File[] subFile = top.listFiles();
                if (subFile != null && subFile.length > 0) {
                    for (File aSubFile : subFile) {
                        allChildFiles.push(aSubFile);
                    }
                    continue;
                } else {
                    // empty directory, delete it
                    if (!allChildFiles.pop().delete()) {
                        return false;
                    }
                    continue;
                }
            } else if (!allChildFiles.pop().delete()) {
                // a file or a broken link that stays would be listed again without end
                return false;
            }
        }

        return true;
    }

    public static boolean deleteByPath(String filePath) {
        if (filePath == null) {
            return false;
        }

        File f = new File(filePath);
        if (!f.exists()) {
            return false;
        }

        return deleteRecursively(f);
    }

    /**
     * file size convert to KB,MB,GB...
     * @param size input which will keep byte size
     * @return size with two decimals and unit, e.g. 1.00KB
     */
    @NonNull
    public static String formatSize(long size) {
        // Zero and negative sizes both report "0B".
        if (size <= 0) {
            return "0B";
        }

        // "#.00" drops the leading zero, so 512 bytes gives "512.00B" and 0.5 KB would print
        // ".50".
        NumberFormat numberFormat = new DecimalFormat("#.00");

        // Units step by 1024. Example: 1536 bytes gives 1536/1024 = 1.5, shown as "1.50KB".
        if (size < KB) {
            // B
            return numberFormat.format(size) + "B";
        } else if (size < MB) {
            // KB
            return ((numberFormat.format(size * 1.0 / KB)).toString()) + "KB";
        } else if (size < GB) {
            // MB
            return ((numberFormat.format(size * 1.0 / MB)).toString()) + "MB";
        } else if (size < TB) {
            // GB
            return ((numberFormat.format(size * 1.0 / GB)).toString()) + "GB";
        } else{
            // TB
            return ((numberFormat.format(size * 1.0 / TB)).toString()) + "TB";
        }
    }
}
