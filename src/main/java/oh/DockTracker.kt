package oh

import com.didi.sdk.business.api.OmegaTracker
import kotlin.jvm.JvmStatic

/**
 * Holds the dock switch and click tracking calls; both send the same three keys, page, dock_status
 * and dock_status_sub, and differ only in the event id.
 */
class DockTracker {

    companion object {

        /**
         * 上报上下客埋点 hh_dri_dock_sw
         * @param page 页面
         * @param dock_status 上下客状态
         * @param dock_status_sub 上下客子状态
         */
        @JvmStatic
        fun trackDockSwitch(page: String, dock_status: String, dock_status_sub: String) {
            // The map keys must match the event's parameter names exactly, since they are sent as
            // given.
            OmegaTracker.getInstance().track("hh_dri_dock_sw", mapOf("page" to page, "dock_status" to dock_status, "dock_status_sub" to dock_status_sub))
        }

        /**
         * 上报上下客埋点 hh_dri_dock_ck
         * @param page 页面
         * @param dock_status 上下客状态
         * @param dock_status_sub 上下客子状态
         */
        @JvmStatic
        fun trackDockClick(page: String, dock_status: String, dock_status_sub: String) {
            OmegaTracker.getInstance().track("hh_dri_dock_ck", mapOf("page" to page, "dock_status" to dock_status, "dock_status_sub" to dock_status_sub))
        }
    }

}
