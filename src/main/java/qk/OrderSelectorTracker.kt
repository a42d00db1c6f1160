/*
 * Sends analytics events for the order selection list through the shared OmegaTracker instance.
 * Each helper builds a fresh map of the values it is given and fires one named event, so calls are
 * independent, keep no state and may come in any order. The companion object with @JvmStatic lets
 * Java callers use the helpers as plain static methods.
 */
package qk

import com.didi.sdk.business.api.OmegaTracker

/**
 * 埋点
 */
class OrderSelectorTracker {

    companion object {

        const val ORDER_SELECTOR_PAGE: String = "order_selector" //选单列表大厅
        const val ORDER_SELECTOR_INSTANT_PAGE: String = "order_selector_instant_list" //选单列表大厅(即抢单)
        const val ORDER_SELECTOR_INSTANT_INTERCEPT_PAGE: String = "order_selector_instant_intercept"

        /**
         * 订单卡片曝光埋点上报
         */
        @JvmStatic
        fun trackOrderCardSwitch(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            // A new map is built per call, and HashMap accepts null values, so a null session or
            // order id is stored as a null entry rather than left out.
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["order_id"] = orderId
            // The dispatch type integer is reported under the key "module".
            params["module"] = orderDispatchType
            // The fixed page label is added here and in the two sort events, but not in the page,
            // pick click or duration events.
            params["page"] = "选单大厅"
            OmegaTracker.getInstance().trackEvent("hh_choose_order_card_sw", params)
        }

        /**
         * 页面曝光埋点上报
         */
        @JvmStatic
        fun trackPageSwitch(sessionId: String?, status: Int) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["status"] = status
            OmegaTracker.getInstance().trackEvent("hh_choose_order_pg_sw", params)
        }

        /**
         * 刷新按钮点击埋点上报
         */
        @JvmStatic
        fun trackRefreshClick() {
            // Uses the no-parameter variant, so this event carries no session id.
            OmegaTracker.getInstance().trackEventNoParams("hh_choose_order_refresh_ck")
        }

        /**
         * 订单卡片点击埋点上报
         */
        @JvmStatic
        fun trackOrderCardPickClick(sessionId: String?, orderId: String?, orderDispatchType: Int) {
            // Same keys as the card exposure event except the page label, which is not set here.
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["order_id"] = orderId
            params["module"] = orderDispatchType
            OmegaTracker.getInstance().trackEvent("hh_choose_order_card_pick_ck", params)
        }

        /**
         * 页面曝光时长埋点上报
         */
        @JvmStatic
        fun reportPageDuration(sessionId: String?) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            // Only the session id is put in the map; no duration value is added by this method.
            OmegaTracker.getInstance().trackEvent("hh_choose_order_pg_sd", params)
        }

        // 选单大厅排序按钮点击埋点
        @JvmStatic
        fun trackSortIconClick(sessionId: String?) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["page"] = "选单大厅"
            OmegaTracker.getInstance().trackEvent("hh_choose_order_sort_icon_ck", params)
        }

        // 选单大厅排序确认点击埋点
        @JvmStatic
        fun trackSortConfirmClick(sessionId: String?, sortName: String?) {
            val params = HashMap<String, Any?>()
            params["session_id"] = sessionId
            params["sort_name"] = sortName
            params["page"] = "选单大厅"
            OmegaTracker.getInstance().trackEvent("hh_choose_order_sort_confirm_ck", params)
        }


    }
}
