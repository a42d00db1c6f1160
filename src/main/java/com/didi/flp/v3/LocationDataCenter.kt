/*
 * Forwards location, route, order and sensor data from the app into the native engine through
 * JniUtils. Each native call is posted to vdrThreadDispatcher(), so it runs later on that
 * dispatcher rather than on the caller's thread. Some updates also go straight to GnssManager on
 * the caller's thread. The listener objects are lazy singletons, so register and unregister always
 * pass the same instance. ApolloProxy config decides whether to convert coordinates, forward Wi-Fi
 * fixes and attach the GNSS measurement listener.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.LogHelper
import geo.CoordinateConverter
import sensor.GnssManager
import sensor.GnssMeasurementsListener
import sensor.VdrSensorManager

/**
 * 数据中心
 */
object LocationDataCenter {

    /**
     * Any Throwable, Error included, is caught and reported as false, so a failed registration
     * never propagates to the caller.
     */
    fun tryRegisterVDRSensorListener(): Boolean {
        return try {
            VdrSensorManager.getInstance().registerListener(mVDRSensorListener)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Registration is guarded like the older variant, but the matching unregister below is not
     * wrapped, so its exceptions reach the caller.
     */
    fun tryRegisterMVDRSensorListenerV3(): Boolean {
        return try {
            VdrSensorManagerV3.getInstance().registerListener(mVDRSensorListenerV3)
            true
        } catch (e: Throwable) {
            false
        }
    }

    fun unregisterMVDRSensorListenerV3() {
        VdrSensorManagerV3.getInstance().unregisterListener(mVDRSensorListenerV3)
    }

    fun updateOrderStage(orderStage: Int) {
        vdrThreadDispatcher().post { JniUtils.updateOrderStage(orderStage) }
    }


    /**
     * The native update is queued while GnssManager gets the routes immediately with an empty data
     * array, so GnssManager can see them before earlier posted tasks run.
     */
    fun updateRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        vdrThreadDispatcher().post { JniUtils.updateRouteIds(allRouteID, currentRouteID) }
        GnssManager.getInstance().updateData(ByteArray(0), allRouteID, currentRouteID)
    }

    fun resetRoutes() {
        vdrThreadDispatcher().post { JniUtils.resetRoutes() }
    }

    /**
     * Every result is discarded. Lazy creation yields one instance, which lets
     * unregisterMVDRSensorListener remove exactly what was registered.
     */
    private val mVDRSensorListener by lazy {
        object : VdrSensorManager.VDRSensorListener {
            override fun onIMUPosResult(
                originIdx: Long,
                originTime: String?,
                imuX: Int,
                imuY: Int,
                heading: Int,
                conf: Double,
                speed: Double,
                distance: Double
            ) {
                // do nothing
            }
        }
    }

    /**
     * Same single-instance pattern for the V3 manager and its wider callback, whose results are
     * also ignored.
     */
    private val mVDRSensorListenerV3 by lazy {
        object : VdrSensorManagerV3.IMUPosListener {
            override fun onIMUPosResult(
                originIdx: Long,
                originTime: String?,
                imuX: Int,
                imuY: Int,
                heading: Int,
                conf: Double,
                speed: Double,
                distance: Double,
                rawX: Int,
                rawY: Int,
                magVectorBiasX: Double,
                magVectorBiasY: Double,
                magVectorBiasZ: Double,
                magVectorBiasStatus: Double,
                vdrState: Int,
                accelBias: Int,
                calmPointX: Int,
                calmPointY: Int,
                calmRadius: Int
            ) {
                // do nothing
            }
        }
    }

    fun updateOrder(orderStartFlag: Int, orderId: String) {
        vdrThreadDispatcher().post { JniUtils.updateOrder(orderStartFlag, orderId) }
    }

    /**
     * When is84 is false, the caller's Location is rewritten in place: index 0 of the converted
     * array becomes longitude and index 1 latitude. Altitude is passed in but not written back.
     */
    fun updateLocation(location: Location) {
        val apolloProxy = ApolloProxy.getInstance()
        if (!apolloProxy.getConfig().is84) {
            val convertedLngLat = CoordinateConverter.convert(
                location.longitude,
                location.latitude, location.altitude
            );
            location.longitude = convertedLngLat[0];
            location.latitude = convertedLngLat[1];
        }
        // The posted task holds the same Location object, not a copy.
        vdrThreadDispatcher().post { JniUtils.updateLocation(location) }

    }

    /**
     * When Wi-Fi navigation is switched off, the fix is logged and dropped without reaching native
     * code.
     */
    fun updateWifiLocation(didiWifiLocation: DidiWifiLocation) {
        if (!ApolloProxy.isOpenWifiLocationNav()) {
            LogHelper.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        vdrThreadDispatcher().post { JniUtils.updateWifiLocation(didiWifiLocation) }
    }

    fun addGnssMeasurementsListener() {
        // isOpenGnss is read again on every add and remove call.
        val isOpenGps = ApolloProxy.getInstance().getConfig().isOpenGnss
        if (isOpenGps) {
            GnssManager.getInstance().addGnssMeasurementsListener(gnssMeasurementsListener)
            LogHelper.log("addGnssMeasurementsListener")
        }
    }

    fun removeGnssMeasurementsListener() {
        val isOpenGps = ApolloProxy.getInstance().getConfig().isOpenGnss
        if (isOpenGps) {
            GnssManager.getInstance().removeGnssMeasurementsListener(gnssMeasurementsListener)
            LogHelper.log("removeGnssMeasurementsListener")
        }
    }

    private val gnssMeasurementsListener by lazy {
        object : GnssMeasurementsListener {
            /**
             * A task is posted even for a null event, and the null check happens inside it on the
             * dispatcher thread.
             */
            override fun onEvent(eventArgs: String?) {
                vdrThreadDispatcher().post {
                    eventArgs?.let { JniUtils.setGNSSMeasurements(it) }
                }

            }
        }
    }

    fun uploadData(data: ByteArray) {
        vdrThreadDispatcher().post { JniUtils.updateData(data) }
        // GnssManager gets the raw data with an empty route array and -1 as the current route id,
        // the reverse of what updateRouteIds sends.
        GnssManager.getInstance().updateData(data, LongArray(0), -1L)
    }

    fun updateFlag(flag: Int) {
        vdrThreadDispatcher().post { JniUtils.updateFlag(flag) }
    }

    fun unregisterMVDRSensorListener() {
        VdrSensorManager.getInstance().unregisterListener(mVDRSensorListener)
    }
}
