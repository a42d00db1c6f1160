package com.didi.trackupload.sdk.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import rr.Logger;

/**
 * Appends each line, with its level, to tracksdk.log in the given directory; a Throwable argument
 * adds its stack trace.
 */
class FileLogger implements Logger {
    private final File file;

    /**
     * The log file lives in logDir. It is opened only when a line is written, so a missing
     * directory only drops lines and never fails construction.
     */
    FileLogger(File logDir) {
        file = new File(logDir, "tracksdk.log");
    }

    @Override
    public void debug(String msg, Object... args) {
        write("D", msg, args);
    }

    @Override
    public void info(String msg, Object... args) {
        write("I", msg, args);
    }

    @Override
    public void warn(String msg, Object... args) {
        write("W", msg, args);
    }

    @Override
    public void error(String msg, Object... args) {
        write("E", msg, args);
    }

    /**
     * This is synchronized so lines and stack traces from different threads do not interleave. The
     * file is opened in append mode and closed on every call.
     */
    private synchronized void write(String level, String msg, Object... args) {
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            // Each line has the form "<epoch ms> <level> <msg>", for example "1234 W send failed".
            // The other arguments are not put into the message.
            out.println(System.currentTimeMillis() + " " + level + " " + msg);
            // Only Throwable arguments are written, as stack traces under their line. Other
            // arguments are dropped.
            for (Object arg : args) {
                if (arg instanceof Throwable) {
                    ((Throwable) arg).printStackTrace(out);
                }
            }
        } catch (IOException ignored) {
            // a log line that can't be written is dropped
        }
    }
}
