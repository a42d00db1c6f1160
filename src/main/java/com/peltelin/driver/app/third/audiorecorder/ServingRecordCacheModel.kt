package com.peltelin.driver.app.third.audiorecorder

import com.peltelin.driver.order_serving.serving.model.NOrderInfo

/**
 * One order in the recording cache with its remaining extension time in seconds (0: none).
 */
class ServingRecordCacheModel(var orderInfo: NOrderInfo, var duration: Long) {

    /** Takes the new status and record info; true when the record flag changed. */
    fun updateOrderInfo(info: NOrderInfo): Boolean {
        // This must run before the overwrite below; null record info on both sides counts as
        // unchanged.
        val changed = orderInfo.mRecordInfo?.flag != info.mRecordInfo?.flag
        orderInfo.mStatus = info.mStatus
        orderInfo.mRecordInfo = info.mRecordInfo
        return changed
    }

    /** Stores the remaining duration. */
    fun reduceDuration(remaining: Long) {
        // This overwrites rather than subtracts: the caller passes the time left, not the time
        // spent.
        duration = remaining
    }
}
