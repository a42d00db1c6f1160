/*
 * Routes the SDK's log text either to a remote logger or to a local file logger, based on flags
 * read once when the class loads. Lines go to the remote logger when local logging is off and the
 * remote logger was obtained. Otherwise they go to LocFileLogger, which needs init and setLogDir
 * before anything reaches disk. log is the shared entry point; logInfo adds a verbose-flag gate,
 * and many other entry points have empty bodies.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.text.TextUtils;

import com.didi.sdk.logging.SdkLoggerFactory;

import java.io.File;

import remotelog.RemoteLogger;

import DeviceInfo.DeviceInfoHelper;

public class LogHelper {
    public static final boolean DEBUG = false;

    /**
     * Must come before the static block textually: field initializers and static blocks run in
     * order, so placing it later would overwrite the logger with null.
     */
    public static RemoteLogger remoteLogger = null;
    /**
     * Read once at class load, so later changes to the config flag take effect only in a new
     * process.
     */
    public static final boolean useLocalLogger =
            ApolloProxy.getInstance().isLocalLogEnabled();

    public static final boolean remoteLogEnabled =
            ApolloProxy.getInstance().isRemoteLogOnlyEnabled();

    public static LocFileLogger fileLogger = new LocFileLogger();
    public static String processName = null;

    public static boolean loggingEnabled = true;

    static {
        try {
            // If obtaining the logger throws, it stays null and every line falls back to the file
            // logger.
            remoteLogger = SdkLoggerFactory.getLogger("DIDI_LOC_SDK", "locsdk");
        } catch (Throwable ignored) {

        }
    }

    private static final LogHelper INSTANCE = new LogHelper();

    /** For callers that log through an instance; every method is static. */
    public static LogHelper getInstance() {
        return INSTANCE;
    }

    public static void logDebug(String msg) {
    }

    public static void logInfo(String fmt) {
        if (!loggingEnabled) {
            return;
        }
        if (TextUtils.isEmpty(fmt)) {
            return;
        }
        // Unlike log, this also requires the verbose flag, but it skips the ignored-process check.
        if (!ApolloProxy.getInstance().isVerboseLogEnabled()) {
            return;
        }
        if (!useLocalLogger && remoteLogger != null) {
            remoteLogger.write(fmt);
        } else {
            fileLogger.info(fmt);
        }
    }

    public static void logVerbose(String msg) {
    }

    public static void logDebugWithTag(String tag, String msg) {
    }

    public static void logWarning(String tag, String msg) {
    }

    public static void logError(String tag, String msg) {
    }

    public static void logThrowable(Throwable throwable) {
    }

    public static void logError(Throwable throwable) {
        logThrowable(throwable);
    }

    public static void log(String tips) {
        LogHelper.log(tips, false);
    }

    /** Debug and info lines of the SDK's parts go to the same log. */
    public static void debug(String msg) {
        log(msg);
    }

    public static void d(String msg) {
        log(msg);
    }

    public static void info(String msg) {
        log(msg);
    }

    public static void i(String msg) {
        log(msg);
    }

    /**
     * The file logger is initialized only when it is the active destination. That is the same
     * condition log uses to pick it.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        processName = DeviceInfoHelper.getProcessName(context);
        if (useLocalLogger || remoteLogger == null) {
            fileLogger.init(context);
        }
    }

    public static void setLoggingEnabled(boolean enable) {
        loggingEnabled = enable;
    }

    public static void log(String tips, boolean remoteOnly) {
        if (!loggingEnabled) {
            return;
        }
        if (TextUtils.isEmpty(tips)) {
            return;
        }
        // In a process that Utils marks as ignored, the line is dropped when remote-only logging
        // is on or the caller asked for remoteOnly.
        if (Utils.isIgnoredProcess(processName)
                && (remoteLogEnabled || remoteOnly)) {
            return;
        }

        if (!useLocalLogger && remoteLogger != null) {
            remoteLogger.write(tips);
        } else {
            fileLogger.info(tips);
        }
    }

    /**
     * Releases the file logger, which removes its queued lines and stops its thread. A later init
     * starts a new one.
     */
    public static void flush() {
        if (useLocalLogger || remoteLogger == null) {
            fileLogger.release();
        }
    }

    /**
     * A null folder is ignored and keeps the previous one.
     */
    public static void setLogDir(File logDir) {
        if (logDir == null) {
            return;
        }

        if (useLocalLogger || remoteLogger == null) {
            fileLogger.setLogDir(logDir);
        }
    }
}
