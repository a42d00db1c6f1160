/*
 * Keeps two order caches for trip audio recording: mRecordMap holds the orders of the current
 * trip, and mExtendMap holds orders whose recording goes on for a countdown after the trip, with
 * remaining durations in seconds. A main-looper handler counts seconds into mTempStepTime until
 * the shortest recordable extension is used up, then calls startRecord. startRecord first
 * subtracts the elapsed seconds from the extension durations and drops the orders that run out. It
 * then either restarts the countdown and broadcasts a start or, when no order is left, hands over
 * to onTravelEnd. Most entry points change the maps and then call startRecord so that the
 * countdown is rebuilt.
 */
package com.peltelin.driver.app.third.audiorecorder

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.tools.utils.TextUtil
import com.google.gson.Gson
import com.peltelin.driver.order_serving.serving.model.NCheckVoiceRecordResponse
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.model.RecordInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import dh.ServingManagerDelegate
import eh.MapSettingCallbacks
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton, so both caches and the countdown counters are shared by every caller in the process.
 */
object AudioRecordServingCacheManager {

    const val TAG = "AudioRecordServingCacheManager -> "

    /**
     * Message id for the one-second countdown tick; updateCacheDuration and clearExtendRecordCache
     * remove pending ones.
     */
    const val WHAT_RECORD_COUNT_DOWN = 1
    /**
     * Sent by startRecord when at least one order is still cached.
     */
    const val ACTION_RECORD_START_BY_CACHE_CHANGE = "action_record_start_by_cache_change"
    /**
     * Sent by onTravelEnd after the in-trip orders have moved to the extension cache.
     */
    const val ACTION_ORDER_SERVING_ACTIVITY_FINISHED = "action_order_serving_activity_finished"

    /**
     * Length in seconds of the current countdown, taken from getMinExtendDuration; zero means no
     * tick is scheduled.
     */
    private var mCountDownTime: Long = 0
    /**
     * Seconds ticked since the last updateCacheDuration; they are not yet subtracted from
     * mExtendMap durations, so readers such as updateExtendRecordByDmc subtract them themselves.
     */
    private var mTempStepTime: Int = 0

    // 非顺风车订单结束行程后，延长录音的时长
    private var prolongedDurationForPreFinish: Long = 0
    /**
     * Extension length in seconds for non-tailwind orders that are not pre-finished, set by
     * initNoCarpoolRecordDelayDuration.
     */
    private var prolongedDurationForNormal: Long = 0


    //  行程中的单量缓存
    private val mRecordMap: ConcurrentHashMap<String, ServingRecordCacheModel> =
        ConcurrentHashMap()


    //  延长录音的单量缓存
    private var mExtendMap: ConcurrentHashMap<String, ServingRecordCacheModel> =
        ConcurrentHashMap()

    /**
     * Each tick adds one second and then either schedules the next tick one second later or, once
     * mCountDownTime is reached, calls startRecord. Example: extensions of 30 and 90 seconds give
     * a 30-tick countdown, after which the 30-second order is dropped and a 60-tick countdown
     * starts.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == WHAT_RECORD_COUNT_DOWN) {
                mTempStepTime++
                if (mTempStepTime >= mCountDownTime) {
                    AudioRecorderInitHelper.log(
                        TAG + "延长录音结束，时长 = " + mTempStepTime + "秒"
                    )
                    startRecord("type_count_down_finish")
                } else {
                    sendEmptyMessageDelayed(WHAT_RECORD_COUNT_DOWN, 1000)
                }
            }
        }
    }


    //  更新行程中单量缓存的状态
    fun updateRecordOrderCache(oid: String, orderInfo: NOrderInfo) {
        val recordFlag = orderInfo.mRecordInfo?.flag

        AudioRecorderInitHelper.log(
            TAG + "updateRecordOrderCache：oid = " + oid + ", record_flag = "
                    + recordFlag
        )
        if (isInvalidOrder(oid)) {
            return
        }
        // Looks the order up in both caches; a true result from updateOrderInfo rebuilds the
        // countdown through startRecord.
        getAllRecordCache()[oid]?.let {
            if (it.updateOrderInfo(orderInfo)) {
                startRecord("type_record_flag_change")
            }
        }
    }


    //  根据下发的时长更新延长录音缓存，只在下发时长更长时更新
    fun updateExtendRecordByDmc(oid: String, baseProductId: String?, duration: Long) {
        AudioRecorderInitHelper.log(
            TAG + "updateExtendRecordByDmc：oid = " + oid + ", baseProductId = "
                    + baseProductId + ", duration = " + duration
        )
        val recordModel = mRecordMap[oid]
        val extendModel = mExtendMap[oid]
        // The extension entry wins when the order sits in both maps.
        val cacheModel = extendModel ?: recordModel
        if (cacheModel != null) {
            //  延长录音中的单要减去已倒计时的时长
            val currentDuration = if (extendModel != null) {
                (cacheModel.duration - mTempStepTime).coerceAtLeast(0L)
            } else {
                // In-trip entries are not counted down, so their stored duration is taken as it
                // is.
                cacheModel.duration
            }
            // Only a longer remaining time is accepted. Example: a stored 60 with 20 seconds
            // ticked gives 40; a pushed 30 is ignored and a pushed 50 replaces it.
            if (currentDuration >= duration) {
                AudioRecorderInitHelper.log(
                    TAG + "updateExtendRecordByDmc 保留当前延长录音，oid = " + oid
                            + ", currentDuration = " + currentDuration + ", dmcDuration = " + duration
                )
                return
            }
            // Applies the ticked seconds before the new value is written, so they are not later
            // subtracted from it.
            updateCacheDuration()
            AudioRecorderInitHelper.log(
                TAG + "updateExtendRecordByDmc 更新延长录音，oid = " + oid
                        + ", currentDuration = " + currentDuration + ", dmcDuration = " + duration
            )
            cacheModel.duration = duration
            // Moves the entry from the in-trip map into the extension map under the same key.
            mRecordMap.remove(oid)
            mExtendMap[oid] = cacheModel
        } else {
            updateCacheDuration()
            // The order is in neither cache, so a minimal order is built from the id and product
            // id with RecordInfo(1) and added to the extension cache.
            val info = NOrderInfo()
            info.mOrderId = oid
            info.baseProductId = baseProductId
            info.mRecordInfo = RecordInfo(1)
            mExtendMap[oid] = ServingRecordCacheModel(info, duration)
        }
        startRecord("type_extend_record_duration_change")
    }


    //  移动录音cache
    fun moveRecordToExtendCache() {
        // In-trip entries overwrite extension entries with the same id and keep their durations.
        mExtendMap.putAll(mRecordMap)
        mRecordMap.clear()
    }


    //  开启带delay录音
    private fun startCountDownByDelay() {
        // Targets the shortest positive recordable extension; a result of 0 leaves no tick
        // scheduled.
        mCountDownTime = getMinExtendDuration()
        mTempStepTime = 0
        AudioRecorderInitHelper.log(TAG + "startCountDownByDelay：time = " + mCountDownTime)
        if (mCountDownTime > 0) {
            mHandler.sendEmptyMessage(WHAT_RECORD_COUNT_DOWN)
        }
    }


    //  开始录音
    fun startRecord(type: String) {
        // The gate decides by type alone, before any cache or timer is touched.
        if (RecordStatusReporter.shouldSkipRecord(type)) {
            return
        }
        AudioRecorderInitHelper.log(TAG + "startRecord type： $type")
        //  录音开启前更新录音时长
        updateCacheDuration()
        // When both caches are empty, onTravelEnd runs; its startCountDownByDelay finds nothing
        // and schedules no tick.
        if (getAllRecordCache().isEmpty()) {
            onTravelEnd()
        } else {
            //  录音开启后，开启延长录音
            startCountDownByDelay()
            BroadcastUtil.sendBroadcast(ACTION_RECORD_START_BY_CACHE_CHANGE)
        }
    }


    //  获取录音中全部的单子，包括延长录音中的
    fun getAllRecordCache(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        // Returns a new map on each call, so changes to it do not reach the caches; an extension
        // entry replaces an in-trip entry with the same id.
        val information: ConcurrentHashMap<String, ServingRecordCacheModel> =
            ConcurrentHashMap(mRecordMap)
        information.putAll((mExtendMap))
        return information
    }


    //  判断全部录音是否结束
    fun isAllRecordFinished(): Boolean {

        if (getAllRecordCache().isNullOrEmpty()) {
            return true
        }
        getAllRecordCache().values.takeIf { it.isNotEmpty() }?.let {
            // True only when every cached order reports isRecordFinished.
            return !it.any { information ->
                !information.orderInfo.isRecordFinished()
            }
        }
        return true
    }


    //  获取延长录音中的单缓存
    fun getRelatedTravelOrderIds(): ConcurrentHashMap<String, ServingRecordCacheModel> {
        AudioRecorderInitHelper.log(TAG + "getRelatedTravelOrderIds = " + mExtendMap.size)
        // Returns the live extension map rather than a snapshot, so changes made by callers alter
        // the cache.
        return mExtendMap
    }


    //  获取当前全部可录音单号
    fun getValidRecordOrderIds(): String {
        if (!hasRecordableOrder()) {
            return ""
        }
        // Ids of the recordable orders from both caches, joined with commas.
        return getAllRecordCache().values.filter {
            it.orderInfo.isRecordable()
        }.joinToString(",") {
            it.orderInfo.mOrderId
        }
    }


    //  是否有可录音的单
    fun hasRecordableOrder(): Boolean {

        if (getAllRecordCache().isEmpty()) {
            return false
        }
        getAllRecordCache().values.takeIf { it.isNotEmpty() }?.let {
            return it.any { information ->
                information.orderInfo.isRecordable()
            }
        }
        return false
    }


    //  获取第一个录音单的订单信息
    fun getFirstOrderInfo(): MapSettingCallbacks? {
        // ConcurrentHashMap iteration keeps no insertion order, so which order comes first is not
        // fixed.
        val it = getAllRecordCache().values.firstOrNull()
        return it?.orderInfo
    }


    //  清除录音的缓存
    fun clearRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearRecordCache")
        mRecordMap.clear()
    }


    //  获取延长录音中可录音单的最短时长
    fun getMinExtendDuration(): Long {
        if (!hasRecordableOrder()) {
            return 0
        }
        // Only extension entries count; in-trip orders and zero durations never set the countdown.
        mExtendMap.values.filter {
            it.orderInfo.isRecordable() && it.duration > 0
        }.minByOrNull {
            it.duration
        }?.also {
            return it.duration
        }
        return 0
    }


    //  获取可录音的订单号
    fun getRecordableOrderIds(): List<String>? {
        if (!hasRecordableOrder()) {
            return null
        }
        val ids: MutableList<String> = mutableListOf()
        // Iterates the snapshot from getAllRecordCache, so both caches contribute ids.
        getAllRecordCache().values.forEach {
            if (it.orderInfo.isRecordable()) {
                ids.add(it.orderInfo.mOrderId)
            }
        }
        return ids
    }


    //  记录单页面结束时的delay时间，这里的duration为延长录音时长配置
    fun initRecordCacheDelayDuration(oid: String, duration: Long, isOrderPreFinished: Boolean = false) {

        AudioRecorderInitHelper.log(
            TAG + "initRecordCacheDelayDuration：oid = " + oid + ", duration = "
                    + duration + ", isOrderPreFinished = " + isOrderPreFinished
        )
        if (isInvalidOrder(oid)) {
            return
        }
        // Orders found in neither cache are ignored.
        val cacheModel = getAllRecordCache()[oid] ?: return
        // Pending ticks are applied first so that the new duration starts from a full count.
        updateCacheDuration()
        if (cacheModel.orderInfo.isTailwind()) {
            //  顺风车以下发时间为主
            if (duration > 0) {
                cacheModel.duration = duration

            } else {

                // A tailwind order without a positive pushed duration is removed from both caches
                // instead of being extended.
                deleteOrderCache(oid)
            }
        } else {
            //  非顺风车订单按是否已预结束选择全局配置的延长时长
            cacheModel.duration =
                if (isOrderPreFinished) prolongedDurationForPreFinish else prolongedDurationForNormal
        }

        // Runs after every branch, including a deletion, so the countdown reflects the new
        // durations.
        startRecord("type_record_duration_change")
    }

    //  计费后清除拓展录音的缓存
    fun startBilling() {
        AudioRecorderInitHelper.log(TAG + "startBilling")
        // takeIf on the object itself only gates the block on a non-empty extension map.
        takeIf { getRelatedTravelOrderIds().isNotEmpty() }?.also {
            clearExtendRecordCache()
            startRecord("type_extend_record_duration_change")
        }
    }


    //  删除单缓存
    private fun deleteOrderCache(oid: String) {

        if (isInvalidOrder(oid)) {
            return
        }

        AudioRecorderInitHelper.log(TAG + "delete： oid = " + oid)

        // Removes the order from both maps; updateCacheDuration calls this while iterating
        // mExtendMap, which ConcurrentHashMap permits.
        mExtendMap.remove(oid)
        mRecordMap.remove(oid)
    }


    /**
     * 更新延长录音缓存中的时长，减去已倒计时的mTempStepTime，时长耗尽的单从缓存中删除
     */
    private fun updateCacheDuration() {
        AudioRecorderInitHelper.log(TAG + "updateCacheDuration mTempStepTime = " + mTempStepTime)
        // Cancels the pending tick, so a caller must start a new countdown afterwards, as
        // startRecord does.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)//  清除handler
        if (mTempStepTime <= 0) {
            return
        }
        // Entries with a zero or negative duration are left as they are. Example: 45 seconds with
        // 20 ticked passes 25 to reduceDuration, while 15 with 20 ticked deletes the order.
        mExtendMap.values.forEach {
            if (it.duration > 0) {
                AudioRecorderInitHelper.log(
                    TAG + "updateCacheDuration 更改延长前" + it.orderInfo.mOrderId + "时间" + it.duration
                )
                if (it.duration - mTempStepTime > 0) {
                    it.reduceDuration(it.duration - mTempStepTime)
                    AudioRecorderInitHelper.log(
                        TAG + "updateCacheDuration 更改延长后" +
                                it.orderInfo.mOrderId + "时间" + it.duration
                    )
                } else {
                    deleteOrderCache(it.orderInfo.mOrderId)
                }
            }
        }
        // Reset so that the same seconds are never subtracted twice.
        mTempStepTime = 0
    }


    //  订单单缓存
    fun initRecordCache(list: ArrayList<NOrderInfo>?) {

        AudioRecorderInitHelper.log(TAG + "init")
        clearRecordCache()
        // Only the tailwind entries of the extension cache are cleared here; other extension
        // entries are kept.
        clearTailwindRecordCache()

        if (list.isNullOrEmpty()) {
            return
        }

        for (i in list) {
            //  需要时先清除拓展录音的缓存，再放到行程中的录音缓存里面
            if (i.needClearExtendCache()) {
                // Clears the whole extension cache, tailwind or not, before this order is stored.
                clearExtendRecordCache()
            }
            val oid = i.mOrderId
            if (oid == null || TextUtil.isEmpty(oid)) {
                continue
            } else {
                //  这里要进行一个拷贝
                try {
                    val gsonObj = Gson()
                    // The Gson round trip gives the cache its own NOrderInfo, so later changes to
                    // the caller's list items do not leak into it; if it fails, the original
                    // object is stored instead.
                    var orderInfo = gsonObj.fromJson(gsonObj.toJson(i), NOrderInfo::class.java)
                    // In-trip entries start with duration 0 until initRecordCacheDelayDuration or
                    // updateExtendRecordByDmc sets one.
                    mRecordMap[i.mOrderId] = ServingRecordCacheModel(orderInfo, 0)
                } catch (e: Exception) {
                    AudioRecorderInitHelper.log(TAG + "NOrderInfo copy exception, errMessage = " + e.message)
                    mRecordMap[i.mOrderId] = ServingRecordCacheModel(i, 0)
                }
                AudioRecorderInitHelper.log(
                    TAG + "进入行程中的订单 order_list =" + i.mOrderId + "是否可录音" + i.isRecordable()
                )
            }
        }
        // Recording restarts only while serving; otherwise the cache is filled and the countdown
        // is left alone.
        if (ServingManagerDelegate.getInstance().isServing()) {
            startRecord("type_record_cache_init")
        }
    }

    /**
     * Drops tailwind orders from the extension cache and leaves the in-trip cache as it is.
     */
    fun clearTailwindRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTailwindRecordCache")
        // 筛选符合条件的元素
        val filteredMap = mExtendMap.filter { it.value.orderInfo.isTailwind() }
        // 获取这些元素的 key 集合
        val keysToRemove = filteredMap.keys
        // 从 mExtendMap 中移除这些 key
        mExtendMap.keys.removeAll(keysToRemove)
    }


    fun onTravelEnd() {
        AudioRecorderInitHelper.log(TAG + "onTravelEnd")

        // In-trip orders become extension orders before the elapsed ticks are applied and the next
        // countdown is chosen.
        moveRecordToExtendCache()
        updateCacheDuration()
        startCountDownByDelay()
        BroadcastUtil.sendBroadcast(
            ACTION_ORDER_SERVING_ACTIVITY_FINISHED
        )
    }


    // 延长录音缓存刷新
    fun initExtendRecordCache(list: ArrayList<NCheckVoiceRecordResponse.Data.RecordData>?) {

        // The extension cache is rebuilt from scratch; with an empty list or a carpool order it
        // stays empty and startRecord is not called.
        clearExtendRecordCache()
        if (list.isNullOrEmpty()) {
            return
        }
        //  目前不支持拼车单
        if (OrderCache.getInstance().isCarpool()) {
            return
        }

        for (i in list) {
            val oid = i.orderId
            if (oid == null || TextUtil.isEmpty(oid)) {
                continue
            }
            val duration = i.voiceRecordExtensionTime

            // Entries whose extension time is missing or not positive are skipped.
            if (duration != null && duration.toInt() > 0) {
                AudioRecorderInitHelper.log(
                    TAG + "当前延长录音的订单 order_list =" + i.orderId
                )
                val info = NOrderInfo()
                info.mOrderId = i.orderId
                info.baseProductId = i.baseProductId
                info.mRecordInfo = RecordInfo(1)
                mExtendMap[i.orderId] = ServingRecordCacheModel(info, i.voiceRecordExtensionTime.toInt().toLong())
            }
        }
        startRecord("type_extend_record_duration_change")
    }


    //  清除延长录音缓存
    fun clearExtendRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearExtendRecordCache")
        mExtendMap.clear()
        // Also stops the countdown and resets both counters, so stale ticks are not applied to
        // later entries.
        mHandler.removeMessages(WHAT_RECORD_COUNT_DOWN)
        mCountDownTime = 0
        mTempStepTime = 0
    }


    //  清除录音的总缓存
    fun clearTotalRecordCache() {
        AudioRecorderInitHelper.log(TAG + "clearTotalRecordCache")
        // Leaves both caches empty and the countdown stopped.
        clearRecordCache()
        clearExtendRecordCache()
    }


    private fun isInvalidOrder(oid: String): Boolean {
        // True for an empty id or for an id found in neither cache.
        return TextUtil.isEmpty(oid) || getAllRecordCache().isEmpty()
                || !getAllRecordCache().containsKey(oid)
    }


    //  初始化非顺风车订单的延长录音时长
    fun initNoCarpoolRecordDelayDuration(prolongedDurationInMillis: Long, prolongedDurationInMillisForPreFinished: Long) {
        AudioRecorderInitHelper.log(TAG + "initNoCarpoolRecordDelayDuration normalDuration = " + prolongedDurationInMillis + ", preFinishDuration = " + prolongedDurationInMillisForPreFinished)
        // The countdown ticks once a second, so the cached durations are in seconds.
        prolongedDurationForNormal = prolongedDurationInMillis / 1000
        // Integer division truncates: 1500 ms becomes 1 second, and anything under 1000 ms becomes
        // 0.
        prolongedDurationForPreFinish = prolongedDurationInMillisForPreFinished / 1000
    }


}
