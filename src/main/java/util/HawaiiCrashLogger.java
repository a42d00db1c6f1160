/*
 * Writes an exception's stack trace to an error log and an error tracker under one tag, then
 * rethrows it wrapped in a RuntimeException when a configuration check returns true.
 */
package util;

import android.util.Log;

import com.didi.hawaii.log.HWLog;
import com.didi.map.common.ApolloHawaii;

import keep.KeepField;

/**
 * Hawaii 上报异常
 */
@keep.KeepClass
public class HawaiiCrashLogger {
    @KeepField
    public static final String OMEGA_CRASH = "hawaii_crash";

    public static void logCrash(Exception e) {
        String crashLog;
        // A null argument is replaced by a fresh Exception, so the logged trace shows the calling
        // site.
        crashLog = Log.getStackTraceString(e == null ? new Exception() : e);
        HWLog.logError(OMEGA_CRASH, crashLog);
        tracking.OmegaTracker.trackError(OMEGA_CRASH, crashLog);

        if (ApolloHawaii.isHawaiiLogCrashOpen()) {
            throw new RuntimeException(e);
        }
    }
}
