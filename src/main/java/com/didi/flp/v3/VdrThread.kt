package com.didi.flp.v3

import android.util.Log
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import l1.LocCrashMonitorOmegaUtils

/** The ESKF worker: one thread for every native fusion call, crashes go to the crash monitor; made anew after stopAll. */
fun vdrThreadDispatcher(): IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>(LocCrashMonitorOmegaUtils.ESKF_THREAD_NAME).apply {
        // Set on every call, so the dispatcher getOrCreate returns, new or reused, logs uncaught
        // exceptions and uploads their stack trace under the ESKF thread name.
        setExceptionHandler { _, ex ->
            LogHelper.logError(ex)
            LocCrashMonitorOmegaUtils.upload(LocCrashMonitorOmegaUtils.ESKF_THREAD_NAME, Log.getStackTraceString(ex))
        }
    }

/** Flags the fusion engine reads. */
object Utils {
    /** Path of the last ephemeris file that was downloaded in full; empty until one is. */
    @JvmField
    var sLastSuccessEphemerisFilePath = ""
}
