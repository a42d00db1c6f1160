/*
 * Sends screenshot-share analytics events through the shared OmegaTracker instance. Each of the
 * four static reporters builds a fresh map with a single "page" entry and tracks it under its own
 * fixed event name. Nothing is stored between calls, so they can be called in any order.
 */
package sharereport

import com.didi.sdk.business.api.OmegaTracker
import kotlin.jvm.JvmStatic

class ScreenshotShareReport {
    companion object{
        @JvmStatic
        fun reportCardSwitch(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()

            // A null page is still put into the map as a null value rather than being left out.
            map["page"] = page

            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_card_sw", map)
        }

        @JvmStatic
        fun reportWechatClick(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()

            map["page"] = page

            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_wechat_ck", map)
        }

        @JvmStatic
        fun reportCancelClick(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()

            map["page"] = page

            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_cancel_ck", map)
        }

        @JvmStatic
        fun reportMomentClick(page: String?) {
            val map: MutableMap<String, Any?> = HashMap()

            map["page"] = page

            OmegaTracker.getInstance().trackEvent("kf_screenshot_share_moment_ck", map)
        }
    }
}
