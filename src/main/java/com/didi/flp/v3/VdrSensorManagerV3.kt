/*
 * Keeps one process-wide set of IMU position listeners, reached through getInstance; callers add
 * and remove themselves with registerListener and unregisterListener.
 */
package com.didi.flp.v3

import java.util.concurrent.CopyOnWriteArraySet

/** Hands the V3 IMU dead-reckoning results (with magnetometer and calm-point state) to the registered listeners. */
class VdrSensorManagerV3 private constructor() {
    /**
     * A copy-on-write set ignores a listener registered twice and lets the set be walked while
     * listeners are added or removed.
     */
    private val listeners = CopyOnWriteArraySet<IMUPosListener>()

    interface IMUPosListener {
        fun onIMUPosResult(
            originIdx: Long, originTime: String?, imuX: Int, imuY: Int, heading: Int,
            conf: Double, speed: Double, distance: Double, rawX: Int, rawY: Int,
            magVectorBiasX: Double, magVectorBiasY: Double, magVectorBiasZ: Double,
            magVectorBiasStatus: Double, vdrState: Int, accelBias: Int,
            calmPointX: Int, calmPointY: Int, calmRadius: Int
        )
    }

    fun registerListener(listener: IMUPosListener) {
        listeners.add(listener)
    }

    fun unregisterListener(listener: IMUPosListener) {
        // Removing a listener that was never registered does nothing.
        listeners.remove(listener)
    }

    companion object {
        private val instance = VdrSensorManagerV3()

        @JvmStatic
        fun getInstance(): VdrSensorManagerV3 = instance
    }
}
