package com.peltelin.driver.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;

/**
 * Utilities for operating on streams.
 */
public abstract class IoUtils {


    /**
     * 跳完该流的数据
     */
    public static void drain(InputStream in) throws IOException {
        // skip may stop short of the end, so the one-byte read confirms end of stream. A byte read
        // here is discarded and skipping repeats.
        do {
            in.skip(Long.MAX_VALUE);
        } while (in.read() != -1);
    }

    /**
     * Reads the remaining contents of {@code r} into a string, and closes it.
     */
    public static String readStringAndClose(final Reader r) throws IOException {
        try {
            return readString(r);
        } finally {
            r.close();
        }
    }

    /**
     * Reads the remaining contents of {@code in} into a byte array, and closes it.
     */
    public static byte[] readBytesAndClose(final InputStream in) throws IOException {
        try {
            return readBytes(in);
        } finally {
            in.close();
        }
    }

    /**
     * Closes {@code c} if it is not null, ignoring any IOException.
     */
    public static void closeQuietly(final Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Copies until end of stream in 8 KB chunks and returns the byte count. Neither stream is
     * flushed or closed here.
     */
    public static int copy(
            final InputStream in, final OutputStream out) throws IOException {
        int total = 0;
        final byte[] buffer = new byte[8192];
        int c;
        while ((c = in.read(buffer)) != -1) {
            total += c;
            out.write(buffer, 0, c);
        }
        return total;
    }


    /**
     * Reads the remaining contents of {@code in}.
     */
    public static byte[] readBytes(final InputStream in) throws IOException {
        // Reads until -1 and does not close the stream. A read that returns 0 just loops again.
        final byte[] buffer = new byte[1024];
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (true) {
            final int count = in.read(buffer);
            if (count == -1) {
                break;
            }
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }

    /**
     * Reads the remaining contents of {@code r}. This method blocks until the
     * reader's end of stream is reached.
     */
    public static String readString(final Reader r) throws IOException {
        // Loops until the reader returns -1, so a reader that never ends blocks this call.
        final char[] buffer = new char[1024];
        final StringWriter writer = new StringWriter();
        int count;
        while ((count = r.read(buffer)) != -1) {
            writer.write(buffer, 0, count);
        }
        return writer.toString();
    }

}
