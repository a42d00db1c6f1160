/*
 * Listens for content changes on the main thread and, while watermarking is enabled, records one
 * tracking event per newly changed path. The event carries the last watermark response's short
 * code, the time in seconds and the top activity's page id. Empty strings stand in for any missing
 * value. Events are sampled only when the configured rate is strictly between 0 and 1.
 */
package com.didiglobal.watermark.lifecycle

import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.didichuxing.omega.sdk.Omega
import com.didiglobal.watermark.utils.Logger
import com.didiglobal.watermark.view.WatermarkViewManager
import config.ConfigManager

class ScreenShotObserver : ContentObserver(Handler(Looper.getMainLooper())) {

    companion object {
        private const val TAG = "ScreenShotObserver"

        private const val EVENT_SCREEN_SHOT = "tech_watermark_takescreen_en"

        /**
         * Lives in the companion, so every observer instance shares it, and it is updated only
         * while watermarking is enabled.
         */
        private var latestUrlPath: String? = null
    }

    override fun onChange(selfChange: Boolean, uri: Uri?) {
        Logger.debug(TAG, "onChanged: uri: " + uri)
        if (uri == null) {
            return
        }
        val uriPath = uri.path ?: return
        // Only a repeat of the immediately previous path is skipped, so a path seen earlier is
        // reported again.
        if (WatermarkViewManager.isEnabled() && uriPath != latestUrlPath) {
            latestUrlPath = uriPath
            val watermarkResponse = WatermarkViewManager.lastResponse()
            val shortCode = watermarkResponse?.data?.shortCode ?: ""
            // Whole seconds by integer division, e.g. 12345 ms gives 12.
            val currentTimeSeconds = System.currentTimeMillis() / 1000

            val activity = TopActivityLifecycleManager.topActivity()
            val pageId =
                activity?.let { ConfigManager.config()?.pageId(it) }

            val event = Omega.newEvent(EVENT_SCREEN_SHOT).apply {
                putAttr("short_code", shortCode)
                putAttr("operation_time", currentTimeSeconds)
                putAttr("page_id", pageId ?: "")
            }
            val sampling = ConfigManager.config()?.samplingRate()
            // A rate of 0.3 samples the event, while null, 0, 1 or 1.5 tracks it every time.
            if (sampling != null && sampling > 0 && sampling < 1) {
                Logger.debug(TAG, "trackEventSampled: sampling: $sampling event: $event")
                Omega.trackEventSampled(event, sampling)
            } else {
                Logger.debug(TAG, "trackEvent: $event")
                Omega.trackEvent(event)
            }
        }
    }
}
