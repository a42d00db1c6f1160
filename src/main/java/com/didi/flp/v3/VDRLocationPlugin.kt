/*
 * Runs a native fused-location engine behind the location plugin interface and forwards its output
 * to registered listeners. start posts engine setup to the vdrThreadDispatcher worker and
 * registers a native callback. Each location that callback reports goes through
 * locationOutPutStrategy. Rejected fixes are logged and recorded, while valid ones reach location
 * listeners. Their VDR extra is mapped to slope and confidence enums, and any GNSS calibration
 * extra is passed on. isRunning gates start and stop and is updated on the calling thread right
 * after posting, so it can change before the posted work runs.
 */
package com.didi.flp.v3

import androidx.annotation.Keep
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.ext.locCorrect
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import recorder.LocationResultRecorder
import spi.ServiceProvider
import experiment.EskfState
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

@Keep
@ServiceProvider(DLocationPlugin::class, alias = "alias_didi_vdr")
open class VDRLocationPlugin : DLocationPlugin() {
    /**
     * Copy-on-write sets ignore duplicate registrations and let locationOutPutStrategy iterate a
     * snapshot while other threads add or remove entries.
     */
    private val mDLocationListenerList = CopyOnWriteArraySet<DLocationListener>()
    private val mSlopeStatusCallBackList = CopyOnWriteArraySet<SlopeStatusCallBack>()
    private val mLowConfidenceStatusCallBackList =
        CopyOnWriteArraySet<LowConfidenceStatusCallBack>()
    private val mGnssCalResultCallBackCallBackList =
        CopyOnWriteArraySet<GnssCalResultCallBack>()

    companion object {
        // instance() always returns this one object; because the class is open with a public
        // constructor, any other instance keeps its own listener sets and isRunning flag.
        private val vdrLocationPlugin = VDRLocationPlugin()

        fun instance(): VDRLocationPlugin {
            return vdrLocationPlugin
        }
    }

    enum class SlopeStatusEnum {
        TUNNEL_OUT, TUNNEL_IN
    }

    enum class LowConfidenceStatusEnum {
        LOW, HIGH
    }

    /**
     * stop must come first: it clears isRunning, otherwise start's guard would return without
     * reinitialising. Both post to vdrThreadDispatcher, so the native stop precedes the new setup
     * if that dispatcher runs posts in order.
     */
    override fun reStart() {
        stop()
        start()
    }

    interface SlopeStatusCallBack {
        fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum)
    }

    interface LowConfidenceStatusCallBack {
        fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum);
    }

    interface GnssCalResultCallBack {
        fun onGnssCalResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }

    /**
     * True once start has been accepted; cleared by stop and destroy.
     */
    val isRunning by lazy { AtomicBoolean(false) }


    override fun setLocationListener(
        locationListener: DLocationListener
    ) {
        super.setLocationListener(locationListener)
        // Also kept in the local set, because locationOutPutStrategy delivers only to
        // mDLocationListenerList.
        mDLocationListenerList.add(locationListener)
    }

    override fun removeLocationListener(
        locationListener: DLocationListener
    ) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.add(gnssCalResultCallBack)
    }

    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.remove(gnssCalResultCallBack)
    }

    override fun start() {
        // A second start while running is ignored, so the native listener is not registered twice.
        if (isRunning.get()) return
        // Native ESKF setup runs on the VDR worker thread
        vdrThreadDispatcher().post {
            // Config values are read when the worker runs the block, not when start is called.
            val isMinSystem = EskfState.isNeedUseEskfMinSystem
            val isUseGnss = ApolloProxy.getInstance().getConfig().isUseGnss
            val fusionVersion = ApolloProxy.getInstance().getConfig().fusionVersion
            val is84 = ApolloProxy.getInstance().getConfig().is84
            LogHelper.log("ESKF start isMinSystem=$isMinSystem, IS_DEBUG=false, isUseGnss=$isUseGnss, fusionVersion=$fusionVersion, is84=$is84")
            JniUtils.initWrapper(
                -2,
                false,
                isMinSystem,
                isUseGnss,
                fusionVersion,
                is84
            )
            JniUtils.startVDR()
            // The ephemeris path is passed only when non-empty, and only after startVDR.
            val path = Utils.sLastSuccessEphemerisFilePath
            if (path.isNotEmpty()) {
                JniUtils.setEphFilePath(path)
            }
            NativeUtils.setFuseLocNativeListener(
                object :
                    NativeUtils.FuseLocListener4Native {
                    override fun onFuseLocChanged(location: DLocation?) {
                        locationOutPutStrategy(location)
                    }
                }
            )
        }
        // Set before the posted setup runs, so a stop issued immediately afterwards already sees
        // true and posts stopVDR behind the setup.
        isRunning.set(true)
    }


    // Drops invalid fixes, then passes the location and its VDR/GNSS extras to the registered callbacks
    private fun locationOutPutStrategy(location: DLocation?) {
        // NaN is checked first, so a location that is both NaN and incorrect is recorded only as
        // "Nan". A null location passes both checks: no listener is called and every extra lookup
        // yields null.
        if (location != null && location.isNaNError()) {
            LogHelper.log("[ESKF] --> DLocation isNaNError")
            LocationResultRecorder.record("Nan", location)
            return
        } else if (location != null && !location.locCorrect()) {
            LogHelper.log("[ESKF] --> DLocation locCorrect")
            LocationResultRecorder.record("Correct", location)
            return
        }
        mDLocationListenerList.forEach {
            location?.let { location -> it.onLocationChanged(location) }
        }
        // The VDR extra is fetched again for each callback; slopeStatus 0 maps to TUNNEL_OUT, 1 to
        // TUNNEL_IN, and any other value triggers no call.
        mSlopeStatusCallBackList.forEach { callBack ->
            val info: DLocationExtraVDRInfo? = location?.getDLocationExtra(
                DLocationExtraVDRInfo::class.java
            )
            info?.let {
                when (info.slopeStatus) {
                    0 -> callBack.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_OUT)
                    1 -> callBack.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_IN)
                }
            }
        }


        // The mapping is inverted relative to the numbers: lowConfidenceStatus 0 gives HIGH, 1
        // gives LOW, and other values give nothing.
        mLowConfidenceStatusCallBackList.forEach { callBack ->
            val info: DLocationExtraVDRInfo? = location?.getDLocationExtra(
                DLocationExtraVDRInfo::class.java
            )
            info?.let {
                when (info?.lowConfidenceStatus) {
                    0 -> callBack.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.HIGH)
                    1 -> callBack.onLowConfidenceStatusChanged(LowConfidenceStatusEnum.LOW)
                }

            }
        }


        // This extra is read from dLocationExtraMap by class name with a safe cast, so a missing
        // entry or one of another type skips the callback.
        mGnssCalResultCallBackCallBackList.forEach { callBack ->
            val info: DLocationExtraGNSSCalInfo? =
                location?.dLocationExtraMap?.get(DLocationExtraGNSSCalInfo::class.java.name) as? DLocationExtraGNSSCalInfo
            info?.let {
                callBack.onGnssCalResult(info)
            }
        }
    }

    override fun destroy() {
        // Unlike stop, destroy clears the flag without posting stopVDR to the worker.
        super.destroy()
        isRunning.set(false)
    }

    override fun stop() {
        // The flag is cleared at once, while the native stop runs later on the worker.
        if (!isRunning.get()) return
        vdrThreadDispatcher().post {
            LogHelper.log("ESKF stop")
            JniUtils.stopVDR()
        }
        isRunning.set(false)
    }

}
