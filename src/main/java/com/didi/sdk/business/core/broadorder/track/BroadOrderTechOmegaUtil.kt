/*
 * Watches three steps of the order flow for timeouts and reports to OmegaTracker each one that
 * runs too long: a cached broad order that is never cleared, a broad order page that never opens,
 * and an in-trip page that never opens. All state lives in the companion object. A remote toggle
 * sets each timeout, and a timeout of 0 turns that monitor off. Each start method stores the order
 * id, snapshots app state where needed, and posts a delayed Runnable through Schedulers. The
 * matching stop method, or for the in-trip page the creation of a serving activity, removes that
 * Runnable before it fires; if it does fire, the report method sends two events with one parameter
 * map.
 */
package com.didi.sdk.business.core.broadorder.track

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.OrderPageRouter
import com.didi.sdk.business.api.ToggleManager
import com.didi.sdk.business.api.ToggleService
import com.didi.sdk.tools.utils.AppUtils
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.TextUtil
import com.didichuxing.apollo.sdk.IToggle

import dh.ServingManagerDelegate

import ph.BroadOrderAssistWindowManager

/**
 * 1、播单缓存结束时未清理
 * 2、播单页未打开
 * 3、行程页未打开
 */
class BroadOrderTechOmegaUtil {
    /**
     * The companion object itself is passed as the listener to both ToggleManager and Application
     * lifecycle registration, so `this` in those calls always refers to this one object.
     */
    companion object : Application.ActivityLifecycleCallbacks, ToggleService.OnToggleChangedListener {
        private const val TAG = "HhBroadOrderTechOmegaUtil -> "

        @JvmStatic
        fun onFloatWindowStateChanged(isFloatWindowVisible: Boolean, isAppBackGround: Boolean) {
        }

        @JvmStatic
        fun onOpenFromBackground(isOpenFromBackground: Boolean) {
        }

        /**
         * These wrappers read the tracked oid and the timeout when the Runnable runs, not when it
         * was posted. If a toggle change has set the timeout to 0 by then, the report method only
         * logs and sends nothing.
         */
        private fun onBroadOrderPageShowTimeout() = reportBroadOrderPageShow(trackingBroadOrderPageOid, broadOrderPageShowTimeout)

        private fun onOrderCacheTimeout() = reportBroadOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeout)

        private fun onOrderCacheTimeoutV2() = reportBroadOrderCacheTimeout(trackingOrderCacheOid, orderCacheTimeoutV2)

        private fun onOrderServingPageShowTimeout() = reportOrderServingPageShow(trackingOrderServingPageOid, orderServingPageShowTimeout)

        /**
         * 播单预热缓存结束未释放导致新播单无处缓存的超时时间，毫秒
         */
        private var orderCacheTimeout: Long = 0

        /**
         * 播单预热缓存结束未释放导致新播单无处缓存的超时时间，毫秒
         */
        private var orderCacheTimeoutV2: Long = 0

        /**
         * 播单页拉起超时时间，毫秒
         */
        private var broadOrderPageShowTimeout: Long = 0

        /**
         * 行程中页拉起超时时间，毫秒
         */
        private var orderServingPageShowTimeout: Long = 0

        /**
         * 监控的播单id
         */
        private var trackingOrderCacheOid: String? = null
        /**
         * Order ids for the in-trip page and broad order page monitors. Each start method sets its
         * own id, and the stop or report method clears it.
         */
        private var trackingOrderServingPageOid: String? = null
        private var trackingBroadOrderPageOid: String? = null

        /**
         * Background and assist-window state captured when the in-trip page monitor starts. The
         * report sends these values, not the state at timeout.
         */
        private var trackingOrderServingPageAppOnBackground = false
        private var trackingOrderServingPageAssistWindowShowing = false

        /**
         * The same snapshot for the broad order page monitor. A direct report call with
         * timeoutLimit 0 or less replaces it with a fresh reading.
         */
        private var trackingBroadOrderPageAppOnBackground = false
        private var trackingBroadOrderPageAssistWindowShowing = false

        /**
         * This block must stay below the timeout field declarations. Companion initializers run in
         * textual order, so a field declared after it would reset to 0 the value applyToggle has
         * just set.
         */
        init {
            val toggle = ToggleManager.getInstance().getToggle("kfdriver_mixing_err_report", false, this)
            applyToggle(toggle)
        }

        /**
         * Experiment params are given in seconds and stored in milliseconds, and a missing
         * experiment yields 0. For example, broadorder_cache_timeout = 30 gives orderCacheTimeout
         * = 30000. When the toggle is not allowed, every monitor is switched off.
         */
        private fun applyToggle(toggle: IToggle) {
            if (toggle.allow()) {
                orderCacheTimeout = (toggle.experiment?.getParam("broadorder_cache_timeout", 0) ?: 0) * 1000L

                orderCacheTimeoutV2 = (toggle.experiment?.getParam("broadorder_cache_timeout_v2", 0) ?: 0) * 1000L
                // V2 is dropped when it equals a positive V1, for example both 30000. Otherwise
                // both tasks would fire together and report the same oid with the same
                // bo_cache_timeout.
                if (orderCacheTimeoutV2 > 0 && orderCacheTimeoutV2 == orderCacheTimeout) {
                    orderCacheTimeoutV2 = 0L
                    AppLogger.l().info("${TAG}播单缓存清理超时监控V2因超时时间与V1相同，已禁用！！！")
                }
                broadOrderPageShowTimeout = (toggle.experiment?.getParam("broadorder_show_timeout", 0) ?: 0) * 1000L
                orderServingPageShowTimeout = (toggle.experiment?.getParam("orderserving_show_timeout", 0) ?: 0) * 1000L

            } else {
                orderCacheTimeout = 0L
                orderCacheTimeoutV2 = 0L
                broadOrderPageShowTimeout = 0L
                orderServingPageShowTimeout = 0L
            }
            if (orderCacheTimeout > 0) {
                AppLogger.l().info("${TAG}播单缓存清理超时监控已开启，超过${orderCacheTimeout}毫秒未清理时上报")
            } else {
                AppLogger.l().info("${TAG}播单缓存清理超时监控已禁用")
            }
            if (orderCacheTimeoutV2 > 0) {
                AppLogger.l().info("${TAG}播单缓存清理超时监控V2已开启，超过${orderCacheTimeoutV2}毫秒未清理时上报")
            } else {
                AppLogger.l().info("${TAG}播单缓存清理超时监控V2已禁用")
            }

            if (broadOrderPageShowTimeout > 0) {
                AppLogger.l().info("${TAG}播单页拉起异常监控已开启，超过${broadOrderPageShowTimeout}毫秒未打开时上报")
            } else {
                AppLogger.l().info("${TAG}播单页拉起异常监控已禁用")
            }
            if (orderServingPageShowTimeout > 0) {
                AppLogger.l().info("${TAG}行程中页拉起异常监控已开启，超过${orderServingPageShowTimeout}毫秒未打开时上报")
            } else {
                AppLogger.l().info("${TAG}行程中页拉起异常监控已禁用")
            }
        }

        @JvmStatic
        fun startOrderCacheMonitor(oid: String?) {
            // An empty oid leaves any earlier monitoring untouched. Otherwise the old oid is
            // cleared first, so when both timeouts are 0 no oid remains tracked.
            if (TextUtil.isEmpty(oid)) return
            trackingOrderCacheOid = null
            if (orderCacheTimeout > 0L) {
                AppLogger.l().info("${TAG}开始监控：播单缓存清理超时异常 $oid")
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTask, orderCacheTimeout)
            } else {
                AppLogger.l().info("${TAG}播单缓存清理超时监控未启用")
            }
            if (orderCacheTimeoutV2 > 0L) {
                AppLogger.l().info("${TAG}开始监控V2：播单缓存清理超时异常 $oid")
                // V1 and V2 share one oid field. When both are enabled, each Runnable reports this
                // same oid, differing only in bo_cache_timeout.
                trackingOrderCacheOid = oid
                Schedulers.postDelayed(trackOrderCacheTaskV2, orderCacheTimeoutV2)
            } else {
                AppLogger.l().info("${TAG}播单缓存清理超时监控V2未启用")
            }
        }

        /**
         * 上报播单预热缓存超时异常
         */
        private fun reportBroadOrderCacheTimeout(oid: String?, timeout: Long) {
            // The timeout checked here is the one the firing Runnable passed in, so a V2 report
            // depends only on the V2 setting.
            if (timeout <= 0) {
                AppLogger.l().info("${TAG}播单缓存清理超时监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return
            AppLogger.l().info("${TAG}播单缓存超时（${timeout}）未清理!!!")
            val params = mapOf(
                "oid" to oid,
                "type" to 1,
                "bo_cache_timeout" to timeout
            )
            // Both events get the same map, and type 1 marks a cache timeout.
            OmegaTracker.getInstance().trackEvent("tech_broadorder_err", params)
            OmegaTracker.getInstance().trackEvent("hh_broadorder_err_bt", params)
            // Only trackOrderCacheTask is removed here, and the oid field keeps its value, so a V2
            // task that is still pending reports the same oid when it fires.
            Schedulers.removeCallbacks(trackOrderCacheTask)
        }

        @JvmStatic
        fun stopOrderCacheMonitor(oid: String?) {
            AppLogger.l().info("${TAG}停止监控：播单缓存清理超时异常")
            // Both cache Runnables are cancelled, whichever one is pending. trackingOrderCacheOid
            // keeps its value until the next start.
            Schedulers.removeCallbacks(trackOrderCacheTask)
            Schedulers.removeCallbacks(trackOrderCacheTaskV2)
        }

        /**
         * The Runnables are held as fields so that the same instances reach removeCallbacks; a new
         * lambda passed there would not match the posted one.
         */
        private val trackOrderCacheTask = Runnable {
            onOrderCacheTimeout()
        }
        private val trackOrderCacheTaskV2 = Runnable {
            onOrderCacheTimeoutV2()
        }

        @JvmStatic
        fun startBroadOrderPageMonitor(oid: String?) {
            // Here the enable check comes before the oid check. A disabled monitor leaves the
            // previous oid in place.
            if (broadOrderPageShowTimeout <= 0) {
                AppLogger.l().info("${TAG}播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return
            AppLogger.l().info("${TAG}开始监控：播单页拉起异常 $oid")
            trackingBroadOrderPageOid = oid
            // runCatching swallows any failure, which leaves the earlier snapshot values in the
            // fields.
            runCatching {
                val context = BusinessContext.getInstance().appContext
                trackingBroadOrderPageAppOnBackground = AppUtils.AppState.isAppBackground(context)
                trackingBroadOrderPageAssistWindowShowing = BroadOrderAssistWindowManager.getInstance().isShowing
            }
            Schedulers.postDelayed(trackBroadOrderPageShowTask, broadOrderPageShowTimeout)
        }

        /**
         * 上报播单页拉起异常
         */
        @JvmStatic
        fun reportBroadOrderPageShow(oid: String?, timeoutLimit: Long) {
            // The gate uses the configured timeout, not timeoutLimit. So a direct call with
            // timeoutLimit 0 still reports while the monitor is enabled.
            if (broadOrderPageShowTimeout <= 0) {
                AppLogger.l().info("${TAG}播单页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return
            AppLogger.l().info("${TAG}播单页拉起失败!!!（oid：$oid，超时时间：${timeoutLimit}）")
            // The timer passes the configured timeout, which is positive. A caller passing 0 or
            // less gets app state read now instead of the snapshot from start.
            if (timeoutLimit <= 0) {
                runCatching {
                    val context = BusinessContext.getInstance().appContext
                    trackingBroadOrderPageAppOnBackground = AppUtils.AppState.isAppBackground(context)
                    trackingBroadOrderPageAssistWindowShowing = BroadOrderAssistWindowManager.getInstance().isShowing
                }
            }
            val params = mapOf(
                "oid" to oid,
                "type" to 2,
                "bo_show_timeout" to timeoutLimit,
                "is_background" to trackingBroadOrderPageAppOnBackground,
                "is_as_window_showing" to trackingBroadOrderPageAssistWindowShowing,
            )
            OmegaTracker.getInstance().trackEvent("tech_broadorder_err", params)
            OmegaTracker.getInstance().trackEvent("hh_broadorder_err_bt", params)
            // Clearing the oid and removing the task mean that a direct report also cancels the
            // pending timer for this order.
            trackingBroadOrderPageOid = null
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
        }

        @JvmStatic
        fun stopBroadOrderPageMonitor(oid: String?) {
            AppLogger.l().info("${TAG}停止监控：播单页拉起异常")
            trackingBroadOrderPageOid = null
            Schedulers.removeCallbacks(trackBroadOrderPageShowTask)
        }

        private val trackBroadOrderPageShowTask = Runnable {
            onBroadOrderPageShowTimeout()
        }

        @JvmStatic
        fun startServingPageMonitor(oid: String?) {
            if (orderServingPageShowTimeout <= 0) {
                AppLogger.l().info("${TAG}行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return
            AppLogger.l().info("${TAG}开始监控：行程中页拉起异常 $oid")
            trackingOrderServingPageOid = oid
            runCatching {
                val context = BusinessContext.getInstance().appContext
                trackingOrderServingPageAppOnBackground = AppUtils.AppState.isAppBackground(context)
                trackingOrderServingPageAssistWindowShowing = BroadOrderAssistWindowManager.getInstance().isShowing
            }
            Schedulers.postDelayed(trackOrderServingPageShowTask, orderServingPageShowTimeout)
            // Lifecycle callbacks are registered only while this monitor runs, so
            // onActivityCreated can stop it when a serving activity is created.
            registerLifecycle()
        }

        @JvmStatic
        private fun reportOrderServingPageShow(oid: String?, timeout: Long) {
            // The callback is unregistered before the enable check. This removes it even if the
            // toggle turned the monitor off while the timer was pending.
            unregisterLifecycle()
            if (orderServingPageShowTimeout <= 0) {
                AppLogger.l().info("${TAG}行程中页拉起异常监控未启用")
                return
            }
            if (TextUtil.isEmpty(oid)) return
            AppLogger.l().info("${TAG}行程中页拉起失败!!!（oid：$oid，超时时间：${timeout}）")
            // Type 3 marks the in-trip page case, and the snapshot taken at start goes with it.
            val params = mapOf(
                "oid" to oid,
                "type" to 3,
                "os_show_timeout" to timeout,
                "is_background" to trackingOrderServingPageAppOnBackground,
                "is_as_window_showing" to trackingOrderServingPageAssistWindowShowing,
            )
            OmegaTracker.getInstance().trackEvent("tech_broadorder_err", params)
            OmegaTracker.getInstance().trackEvent("hh_broadorder_err_bt", params)
            trackingOrderServingPageOid = null
            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
        }

        private val trackOrderServingPageShowTask = Runnable {
            onOrderServingPageShowTimeout()
        }

        @JvmStatic
        private fun stopServingPageMonitor(oid: String?) {
            AppLogger.l().info("${TAG}停止监控：行程中页拉起异常 $oid")
            // Stopping clears the oid, cancels the timer and unregisters the lifecycle callback,
            // so no later activity creation reaches this monitor.
            trackingOrderServingPageOid = null
            Schedulers.removeCallbacks(trackOrderServingPageShowTask)
            unregisterLifecycle()
        }

        // 监听页面创建，以便行程中页打开时停止监控
        private fun registerLifecycle() {
            BusinessContext.getInstance().getApplication()
                .registerActivityLifecycleCallbacks(this)
        }

        private fun unregisterLifecycle() {
            BusinessContext.getInstance().getApplication()
                .unregisterActivityLifecycleCallbacks(this)
        }

        /**
         * A toggle change updates the timeouts in place. Runnables already posted keep their delay
         * but read the new value when they run.
         */
        override fun onToggleChanged(toggle: IToggle) {
            applyToggle(toggle)
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Creating either kind of serving activity counts as the in-trip page opening.
            // stopServingPageMonitor then also unregisters this callback.
            if (ServingManagerDelegate.getInstance().isServingActivity(activity) ||
                OrderPageRouter.getInstance().isOrderServingPage(activity)) {
                //销毁，打开行程中页面
                stopServingPageMonitor(trackingOrderServingPageOid)
            }
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }
}
