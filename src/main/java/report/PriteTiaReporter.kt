package report

import com.didi.sdk.business.api.OmegaTracker

/** Reports an off-route avoid icon shown on the map or clicked, with the order it belongs to. */
object PriteTiaReporter {
    const val EVENT_SHOW = "map_outroute_avoid_icon_sw"
    const val EVENT_CLICK = "map_outroute_avoid_icon_ck"

    @JvmStatic
    fun reportAvoidInfo(show: Boolean, cityId: String?, orderId: String?, stage: String,
                        iconType: String, explainType: String) {
        // Null city or order ids are sent as empty strings, so every event carries all five keys.
        OmegaTracker.getInstance().trackEvent(if (show) EVENT_SHOW else EVENT_CLICK, mapOf(
            "city_id" to (cityId ?: ""), "order_id" to (orderId ?: ""), "stage" to stage,
            "icon_type" to iconType, "explain_type" to explainType))
    }
}
