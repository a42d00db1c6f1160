/*
 * Reports the app's memory usage to a tracking service at a fixed interval while a remote toggle
 * allows it. startTimer cancels any running timer, then starts a countdown whose finish sends one
 * report and restarts the same countdown, so reports repeat until stopTimer cancels and clears the
 * shared timer field.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.ApolloServiceProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.tools.utils.SimpleCountDownTimer

object MemoryDetectManager {

    private val mApolloToggle by lazy {
        ApolloServiceProvider.getService().get("hhdriver_memory_detect_toggle")
    }

    /**
     * Interval in seconds, 60 when the parameter is absent; read once per process because of lazy,
     * so a zero or negative value disables reporting entirely.
     */
    private val mIntervalTime: Int by lazy {
        mApolloToggle.getExperiment().getParam("polling_interval_time", 60)
    }

    private var mTimer: SimpleCountDownTimer? = null

    @JvmStatic
    fun startTimer() {
        // Cancelling first keeps repeated startTimer calls from leaving an earlier timer running
        // with no reference to stop it.
        stopTimer()

        if (mApolloToggle.allow() && mIntervalTime > 0) {
            // Seconds become milliseconds, e.g. 60 gives a 60000 ms countdown with 1-second ticks
            // that do nothing.
            mTimer = object : SimpleCountDownTimer(1000L * mIntervalTime, 1000L) {
                override fun onFinish() {
                    reportMemoryState()
                    // restart so the report repeats every interval
                    start()
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }.apply {
                start()
            }
        }
    }

    @JvmStatic
    fun stopTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    private fun reportMemoryState() {
        val map = HashMap<String, Any?>()
        // PSS is divided by 1024 and the other two by 1024 squared, e.g. 2097152 from
        // getAvailableMemory becomes 2.0.
        map["consume_mem"] = SystemUtil.getAppPssMemory() / 1024.0
        map["avail_mem"] = SystemUtil.getAvailableMemory() / (1024.0 * 1024.0)
        map["total_mem"] = SystemUtil.getTotalMemory() / (1024.0 * 1024.0)
        // Null when no activity is current or its class is anonymous or local, since canonicalName
        // is then null.
        map["current_page_name"] =
            ActivityStackManager.getInstance().getCurrentActivity()?.javaClass?.canonicalName
        OmegaTracker.getInstance().trackEvent(
            "tech_hh_app_memory_state_bt",
            map
        )
    }
}
