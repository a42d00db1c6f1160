/*
 * Until init runs, the holder answers with defaults: a logger given a provider that returns false,
 * no context, empty strings for the account and order fields, an uploader that fails every upload,
 * and a single-channel 8000 Hz record config. init swaps in the host's delegates and builds the
 * record and ASR configs from AudioRecordConfig. setCurrentOrder sets the order that the order,
 * business and record-permission getters read. Several getters come in pairs under two names and
 * return the same value.
 */
package com.didi.sdk.foundation.core.audiorecorder

import android.content.Context
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizAudioUploader
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.recorder.RecordFlags
import java.io.File

/**
 * State the recorder parts share: the host's context, logger, account and current order, the
 * record settings and the one listener dispatcher. Filled by AudioRecordServiceProviderImpl.init.
 */
object AudioRecordBizHolder {

    private var _logger = BizLoggerDelegate { false }
    private var _appContext: (() -> Context)? = null
    private var _passport: BizPassportManagerDelegate? = null
    private var _serving: BizOrderServingManagerDelegate? = null
    private var _uploader: () -> BizAudioUploader? = { null }
    private val _dispatcher = AudioRecordListenerDispatcher()
    private val _reporter = Reporter()
    /**
     * Defaults before init: 1 channel, 8000 Hz, an empty prefix, a zero segment length, no
     * directory and the .amr suffix.
     */
    private var _recordConfig = RecordConfig(1, 8000, "", 0L, null, ".amr")
    private var _asrConfig = AsrConfig(AudioRecordConfig.AsrServerHostType.ASR_SERER_HOST_TYPE_KF, "")

    /**
     * Volatile makes a newly set order visible at once to reads on other threads.
     */
    @Volatile
    private var _currentOrder: BizOrder? = null

    /** Per-recording flag bits (RecordFlags.FLAG_BIT_1: TTS is speaking). */
    val recordFlags: RecordFlags by lazy(AudioRecordBizHolderRecordFlags)

    /** Debug builds turn states that should not happen into exceptions. */
    var isStrictMode = false

    internal fun init(
        recordConfig: AudioRecordConfig,
        serviceConfig: AudioRecordServiceConfig,
        provider: AudioRecordServiceProviderImpl,
        passport: BizPassportManagerDelegate,
        serving: BizOrderServingManagerDelegate
    ) {
        // isStrictMode takes the check's value once, at init, while the logger is given the
        // provider itself rather than a value.
        val debuggable = DebuggableProvider(serviceConfig)
        _logger = BizLoggerDelegate(debuggable)
        _appContext = AppContextProvider(serviceConfig)
        isStrictMode = debuggable()
        _passport = passport
        _serving = serving
        // The uploader is looked up on each upload, not at init, from whatever config
        // AudioRecordServiceProviderImpl returns at that moment.
        _uploader = { AudioRecordServiceProviderImpl.config(provider)?.bizManagers?.audioUploader }
        // Only SAMPLE_RATE_TYPE_16K selects 16000 Hz, and every other type gives 8000; the channel
        // count and suffix stay at 1 and .amr.
        _recordConfig = RecordConfig(
            1,
            if (recordConfig.sampleRateType() == AudioRecordConfig.SAMPLE_RATE_TYPE_16K) 16000 else 8000,
            recordConfig.audioFileName(),
            recordConfig.audioSegmentDurationInMillis().toLong(),
            recordConfig.audioDirectory(),
            ".amr"
        )
        _asrConfig = AsrConfig(recordConfig.asrServerHostType(), recordConfig.asrServerUrl())
    }

    fun logger(): BizLoggerDelegate = _logger

    fun getLogger(): BizLoggerDelegate = _logger

    /**
     * Throws before init, because _appContext is still null until then.
     */
    fun appContext(): Context = _appContext?.invoke() ?: throw IllegalStateException("audio recorder not initialised")

    fun getAppContext(): Context = appContext()

    fun listenerDispatcher(): AudioRecordListenerDispatcher = _dispatcher

    fun reporter(): Reporter = _reporter

    fun asrConfig(): AsrConfig = _asrConfig

    fun getRecordConfig(): RecordConfig = _recordConfig

    fun currentOrder(): BizOrder? = _currentOrder

    fun getCurrentOrder(): BizOrder? = _currentOrder

    fun setCurrentOrder(order: BizOrder?) {
        _currentOrder = order
    }

    fun currentOrderId(): String? = _currentOrder?.orderId

    /**
     * A null order and a null orderId both give an empty string.
     */
    fun getOrderId(): String = currentOrderId() ?: ""

    fun getBusinessId(): String = _currentOrder?.businessId ?: ""

    /**
     * False when no order is set; recording is enabled only when canRecord() returns true.
     */
    fun isRecordEnabled(): Boolean = _currentOrder?.canRecord() == true

    /** In the order-serving scene. */
    fun isInScene(): Boolean = _serving?.isServingOrder() == true

    /**
     * Before init, this getter and the next two return empty strings.
     */
    fun getCityId(): String = _passport?.cityId ?: ""

    fun getUserId(): String = _passport?.uid ?: ""

    fun getToken(): String = _passport?.token ?: ""

    /** The host's uploader; without one every upload fails. */
    fun getAudioUploader(): BizAudioUploader = BizAudioUploader { path, params, callback ->
        val uploader = _uploader()
        // With no uploader, the callback fails at once instead of waiting for a reply.
        if (uploader == null) callback.onFailed() else uploader.upload(path, params, callback)
    }

    /** What the recorder writes: channels, rate, file name parts, segment length and mode. */
    class RecordConfig(
        val channelCount: Int,
        val sampleRate: Int,
        val filePrefix: String,
        val maxDuration: Long,
        val recordDir: File?,
        val fileSuffix: String
    ) {
        /** 1 default, 2 the alternative recording mode. */
        var modeType = 1
    }

    /**
     * Holds the ASR host type and URL that asrConfig() hands out; both are fixed at construction.
     */
    class AsrConfig(private val hostType: Int, private val serverUrl: String) {
        fun hostType(): Int = hostType

        fun serverUrl(): String = serverUrl
    }

    /** Writes each recording step to the log, with whether the recording has a time limit. */
    class Reporter {
        /**
         * Volatile, so a value set on one thread is seen by report on another.
         */
        @Volatile
        private var orderCanRecord = false

        fun setOrderCanRecord(canRecord: Boolean) {
            orderCanRecord = canRecord
        }

        /**
         * Uses the holder's logger() at call time, so reports made before init go to the default
         * logger. For example, reportError(3, true) logs "record error 3 (limited=true,
         * orderCanRecord=false)" until setOrderCanRecord(true) is called.
         */
        private fun report(step: String, limited: Boolean) {
            logger().info("record $step (limited=$limited, orderCanRecord=$orderCanRecord)")
        }

        fun reportStart(limited: Boolean) = report("start", limited)

        fun reportStop(limited: Boolean) = report("stop", limited)

        fun reportPause(limited: Boolean) = report("pause", limited)

        fun reportAudioStart(limited: Boolean) = report("started", limited)

        fun reportAudioResume(limited: Boolean) = report("resumed", limited)

        fun reportAudioStop(limited: Boolean) = report("stopped", limited)

        fun reportAudioPause(limited: Boolean) = report("paused", limited)

        fun reportError(errCode: Int, limited: Boolean) = report("error $errCode", limited)
    }
}
