/*
 * Reads the speech resource download settings from ConfigStore under one config name. It parses
 * the JSON list of DownloadModel entries through MapSettingCallbacks, with ResDefaults as
 * fallback, and exposes the feature and tracking switches.
 */
package dx

import android.text.TextUtils
import android.util.Log
import com.didi.speech.res.download.DownloadModel
import com.google.gson.reflect.TypeToken
import gx.ConfigStore
import gx.MapSettingCallbacks
import gx.ResLog
import java.lang.reflect.Type

object ResConfig {
    private const val SPEECH_RES_CONFIG = "Android_detect_res_download"
    private const val KEY_RES_LIST = "resList"
    private const val KEY_ENABLE_TRACK = "resEnableTrack"

    /**
     * Yields an empty list for empty JSON and also when parsing throws, after logging the stack
     * trace, or returns null.
     */
    private fun <T> parseList(json: String, type: Type): List<T> =
        if (TextUtils.isEmpty(json)) ArrayList() else try {
            MapSettingCallbacks.fromJson<List<T>>(json, type)
        } catch (e: Throwable) {
            ResLog.logError("config json error:${Log.getStackTraceString(e)}")
            null
        } ?: ArrayList()

    fun fetchResList(): List<DownloadModel> {
        val json = ConfigStore.get(
            SPEECH_RES_CONFIG,
            KEY_RES_LIST,
            ResDefaults.defaultResList()
        )
        // An anonymous TypeToken subclass keeps the generic List<DownloadModel> type, which
        // erasure would otherwise drop.
        val type = object : TypeToken<List<DownloadModel>>() {}.type
        return parseList<DownloadModel>(json, type).also {
            ResLog.logInfo("download res list:$it")
        }
    }

    /**
     * 开关是否开启
     */
    fun isResEnabled(): Boolean = ConfigStore.getBoolean(SPEECH_RES_CONFIG)

    /**
     * Tracking defaults to 1, so it stays on unless the config stores a different integer.
     */
    fun isTrackEnabled(): Boolean =
        ConfigStore.get(SPEECH_RES_CONFIG, KEY_ENABLE_TRACK, 1) as Int == 1
}
