/*
 * Sends an audio error key and its detail to Omega as one analytics event; runCatching swallows
 * any failure while reporting.
 */
package com.didiglobal.audiokit.util

import com.didichuxing.omega.sdk.Omega

/**
 * 埋点工具类
 */
internal object AudioKitTrack {
    fun track(errKey: String, errInfo: String) {
        runCatching {

            val map = HashMap<String, Any>()
            map.put("err_key", errKey)
            map.put("err_info", errInfo)
            Omega.trackEvent("tech_audio_kit_other_error", map)
        }
    }
}
