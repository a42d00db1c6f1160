/*
 * Sends tagged log lines to a single Logger that is chosen when the class loads, filtering them
 * through the enabled and debugOutput switches. The static block uses the module-named logger when
 * LogSupport reports it available and the plain tagged one otherwise. If that lookup throws,
 * logger stays null and every call is dropped until setLogDir installs a FileLogger, which it does
 * only when the module logger is unavailable. Every shorthand method routes through logSafe, which
 * swallows exceptions raised while logging.
 */
package com.didi.trackupload.sdk.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import rr.Logger;

/**
 * Log util
 */
public class TrackLogger {

    public static final String moduleName = "tracksdk";
    public static final String logTag = "TrackSDK";
    public static final boolean loggerAvailable;
    public static Logger logger = null;

    /**
     * debugOutput gates only the VERBOSE and DEBUG levels, while enabled gates every level.
     */
    public static boolean debugOutput = false;
    public static boolean enabled = true;

    static {
        loggerAvailable = LogSupport.isLoggerAvailable();
        try {
            if (loggerAvailable) {
                logger = com.didi.sdk.logging.LoggerFactory.getLogger(logTag, moduleName);
            } else {
                logger = com.didi.sdk.logging.LoggerFactory.getLogger(logTag);
            }
        } catch (Throwable t) {
            // Ignore the exception.
        }
    }

    public static void setDebugOutput(boolean b) {
        debugOutput = b;
    }

    /**
     * Log level describes in {@link android.util.Log}
     *
     * @param level     {@link android.util.Log#VERBOSE} .. {@link android.util.Log#ASSERT}
     * @param throwable {@link Throwable}
     * @param tag       log tag
     * @param msg       string message
     */
    public static void log(final int level, final Throwable throwable, final String tag, final String msg) {
        // Calls that carry only a throwable, such as e(throwable), still pass this check, and the
        // null message then becomes "".
        if (TextUtils.isEmpty(msg) && null == throwable) {
            return;
        }
        String msgSafe = msg;
        if (null == msgSafe) {
            msgSafe = "";
        }
        // VERBOSE and DEBUG reach the logger only while debugOutput is on.
        if (!enabled || (level < Log.INFO && !debugOutput)) {
            return;
        }
        // This is null when the static lookup failed and no usable log directory has been set, so
        // the call is silently dropped.
        if (logger == null) {
            return;
        }
        // VERBOSE is written as debug, and ASSERT or any other level matches no case and is
        // dropped. Only WARN and ERROR pass the throwable on. A null tag prints as "null", so w(t)
        // writes "null " plus the throwable.
        switch (level) {
            case Log.VERBOSE:
            case Log.DEBUG: {
                logger.debug(tag + " " + msgSafe);
                break;
            }
            case Log.INFO: {
                logger.info(tag + " " + msgSafe);
                break;
            }
            case Log.WARN: {
                if (null == throwable) {
                    logger.warn(tag + " " + msgSafe);
                } else {
                    logger.warn(tag + " " + msgSafe, throwable);
                }
                break;
            }
            case Log.ERROR: {
                if (null == throwable) {
                    logger.error(tag + " " + msgSafe);
                } else {
                    logger.error(tag + " " + msgSafe, throwable);
                }
                break;
            }
        }
    }

    public static void i(String tag, String msg) {
        logSafe(Log.INFO, null, tag, msg);
    }

    public static void d(String tag, String msg) {
        logSafe(Log.DEBUG, null, tag, msg);
    }

    public static void w(String tag, String msg) {
        logSafe(Log.WARN, null, tag, msg);
    }

    public static void w(String tag, Throwable throwable) {
        logSafe(Log.WARN, throwable, tag, null);
    }

    public static void w(Throwable throwable) {
        logSafe(Log.WARN, throwable, null, null);
    }

    public static void e(String tag, String msg) {
        logSafe(Log.ERROR, null, tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        logSafe(Log.ERROR, throwable, tag, null);
    }

    public static void e(Throwable throwable) {
        logSafe(Log.ERROR, throwable, null, null);
    }

    public static void e(String tag, Throwable throwable, String msg) {
        logSafe(Log.ERROR, throwable, tag, msg);
    }

    /**
     * @param level     {@link android.util.Log#VERBOSE} .. {@link android.util.Log#ASSERT}
     * @param throwable {@link Throwable}
     * @param tag       log tag
     * @param msg       string message
     */
    public static void logSafe(final int level, final Throwable throwable,
                               final String tag, final String msg) {
        // Only Exception is caught here, so an Error thrown inside the logger still reaches the
        // caller.
        try {
            log(level, throwable, tag, msg);
        } catch (Exception ignore) {

        }
    }

    public static void v(String tag, String msg) {
        logSafe(Log.VERBOSE, null, tag, msg);
    }

    /**
     * Runtime change inside log switch
     *
     * @param b boolean
     */
    public static void setEnabled(boolean b) {
        enabled = b;
    }

    public static class LogMessage {
        public String tag = "";
        public String message = "";

        public LogMessage() {
        }

        public LogMessage(String tag, String message) {
            this.tag = tag;
            this.message = message;
        }
    }

    /**
     * Stack frame 5 is taken to be the caller, which assumes a fixed call depth, so adding or
     * removing a wrapper layer shifts which frame gets reported.
     */
    public static LogMessage buildMessage(final String tag) {
        final LogMessage ret = new LogMessage();
        final StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if (sts != null && sts.length > 5) {
            final StackTraceElement caller = sts[5];
            final String srcName = caller.getClassName();
            if (!TextUtils.isEmpty(srcName)) {
                final String fileName = caller.getFileName();
                String fileTag = "";
                if (!TextUtils.isEmpty(fileName) && fileName.contains(".")) {
                    // The tag is cut at the first dot, so "Uploader.java" gives "Uploader" and
                    // "A.B.java" gives "A".
                    fileTag = fileName.substring(0, fileName.indexOf("."));
                }
                // Without a file name, the class name after its last dot is used, so
                // "x.y.Outer$Inner" gives "Outer$Inner".
                ret.tag = TextUtils.isEmpty(fileTag) ? srcName.substring(srcName.lastIndexOf(".") + 1, srcName.length()) : fileTag;
                ret.message = " (" + caller.getFileName() + ":" + caller.getLineNumber() + ") ";
            }
        }
        // An explicit tag replaces the derived one but keeps the " (File.java:42) " location in
        // the message.
        if (!TextUtils.isEmpty(tag)) {
            ret.tag = tag;
        }
        return ret;
    }

    public static void setLogDir(File logDir) {
        // When the module logger is present, the directory is ignored. Otherwise a missing path or
        // one that is not a directory leaves the current logger unchanged.
        if (loggerAvailable) {
            return;
        }
        if (logDir != null && logDir.exists() && logDir.isDirectory()) {
            logger = new FileLogger(logDir);
        }
    }
}
