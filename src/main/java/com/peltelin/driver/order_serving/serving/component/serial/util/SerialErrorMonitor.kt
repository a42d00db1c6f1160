/*
 * Pairs a start event for an order with the next tracking event for that same order, and reports
 * the time between them to the analytics tracker. A type 1 event is kept in memory and also saved
 * as JSON in key-value storage, so the pairing survives a process restart. Any other event type is
 * matched against the stored start by oid. Broad-order result callbacks, registered when the
 * object is first accessed, feed type 3 events into the same path.
 */
package com.peltelin.driver.order_serving.serving.component.serial.util

import com.didi.sdk.business.api.ServiceProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.SerialTrackEvent

/**
 * 串单异常监控：记录开始事件，并上报后续事件与开始事件的时间差
 */
object SerialErrorMonitor {

    /**
     * In-memory copy of the pending start event. It is null until a type 1 event arrives or the
     * start is reloaded from storage, and it is reset after a follow-up is reported.
     */
    private var startTrackEvent: SerialTrackEvent? = null

    /**
     * Uses a single key, so only one start can be pending at a time, and each new type 1 event
     * overwrites the previous one.
     */
    private val storage =
        ServiceProvider.storageService().getStorage("hh_serial_error_monitor_start_track_info")

    private const val KEY_START_TRACK_INFO = "key_start_track_info"

    /**
     * Runs on the first access to this object, so the result listener is registered only once
     * something has touched SerialErrorMonitor.
     */
    init {
        BroadOrderBusinessService.getInstance().cache
            .addOnBroadOrderResultListener(object : IBroadOrderCache.IOnBroadOrderResultListener {
                // Each outcome callback reports a type 3 event stamped with the current time. The
                // event counts only if its oid equals the pending start's oid.
                override fun onResultCancelled(broadOrderResultCancelled: BroadOrderResultCancelled) {
                    onTrackEvent(
                        SerialTrackEvent(
                            3,
                            broadOrderResultCancelled.mOrderId,
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                override fun onStriveFailure(broadOrderStriveResult: BroadOrderStriveResult) {
                    onTrackEvent(
                        SerialTrackEvent(
                            3,
                            broadOrderStriveResult.orderID,
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                override fun onStriveTimeout(broadOrderStriveResult: BroadOrderStriveResult) {
                    onTrackEvent(
                        SerialTrackEvent(
                            3,
                            broadOrderStriveResult.orderID,
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                override fun onStriveSuccess(broadOrderStriveResult: BroadOrderStriveResult) {
                    onTrackEvent(
                        SerialTrackEvent(
                            3,
                            broadOrderStriveResult.orderID,
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }

                // Received results are ignored, so they neither report an event nor clear the
                // pending start.
                override fun onStriveResultReceived(broadOrderStriveResult: BroadOrderStriveResult) = Unit
                override fun onOrderRemoved(oid: String) {
                    onTrackEvent(
                        SerialTrackEvent(
                            3,
                            oid,
                            null,
                            System.currentTimeMillis()
                        )
                    )
                }
            })
    }

    @JvmStatic
    fun onTrackEvent(trackInfo: SerialTrackEvent) {
        if (TextUtil.isEmpty(trackInfo.oid)) {
            // 缺少 oid
            return
        }
        // A type 1 event replaces any pending start, even one for another order, and is reported
        // at once with a diff of 0.
        if (trackInfo.eventType == 1) {
            this.startTrackEvent = trackInfo
            saveStartTrackInfo(trackInfo)
            reportEvent(
                trackInfo.eventType,
                trackInfo.oid ?: "",
                trackInfo.timestamp,
                0,
                trackInfo.isSpeedOrder
            )
            return
        }
        // 内存中没有 startTrackEvent 时，从存储中恢复
        if (this.startTrackEvent == null) {
            // Restores the start after a restart, and any parse failure leaves it null.
            this.startTrackEvent = loadStartTrackInfo()
        }

        // Events for a different order leave the pending start untouched, so it can still match a
        // later event of its own order.
        if (!TextUtil.equals(
                startTrackEvent?.oid,
                trackInfo.oid
            )
        ) {
            // startTrackEvent 不存在 或者不同单
            return
        }
        // startTrackEvent 存在
        if ((startTrackEvent?.timestamp ?: 0L) <= 0) {
            // A start without a positive timestamp gives no usable diff, and it is kept rather
            // than cleared.
            return
        }
        // Computed in milliseconds, e.g. a start at 1_000_000 and this event at 1_045_500 give
        // 45_500, reported as diff_sec 45.
        val diff = trackInfo.timestamp - (startTrackEvent?.timestamp ?: 0L)
        reportEvent(
            trackInfo.eventType,
            trackInfo.oid ?: "",
            trackInfo.timestamp,
            diff,
            startTrackEvent?.isSpeedOrder
        )
        // Clearing both copies means only the first matching follow-up is reported for each start.
        saveStartTrackInfo(null)
        this.startTrackEvent = null
    }

    private fun saveStartTrackInfo(startTrackInfo: SerialTrackEvent?) {
        storage.putString(
            KEY_START_TRACK_INFO,
            Gson().toJson(startTrackInfo)
        )
    }

    private fun reportEvent(
        type: Int,
        oid: String,
        time: Long,
        diff: Long,
        isSpeedOrder: Boolean? = null
    ) {
        // The speed flag maps true to 1 and null or false to 0, and integer division cuts both
        // times to whole seconds.
        OmegaTracker.getInstance().trackEvent(
            "hh_broadorder_serial_error_bt", mapOf(
                "serial_event_type" to type,
                "is_speed_order" to if (isSpeedOrder == true) 1 else 0,
                "oid" to oid,
                "timestamp_sec" to time / 1000, // 时间戳，秒
                "diff_sec" to diff / 1000, // 时间差，秒
            )
        )
    }

    /**
     * Gson errors are caught and become null, which the caller treats as no pending start.
     */
    private fun loadStartTrackInfo(): SerialTrackEvent? {
        return runCatching {
            Gson().fromJson(
                storage.getString(KEY_START_TRACK_INFO, ""),
                SerialTrackEvent::class.java
            )
        }.getOrNull()
    }
}
