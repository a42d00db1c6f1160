package cm

import com.didi.sdk.business.api.OmegaTracker

/** Analytics of the state-detection rows; page is 0 for the settings list, 1 for the detection list. */
object DetectionTracker {

    @JvmStatic
    fun trackShow(page: Int, type: Int) {
        // Show event carries page and type; the click event adds the button text as "bt_txt".
        OmegaTracker.getInstance().trackEvent("hh_state_detection_item_sw", mapOf("page" to page, "type" to type))
    }

    @JvmStatic
    fun trackClick(page: Int, type: Int, text: String) {
        OmegaTracker.getInstance().trackEvent(
            "hh_state_detection_item_ck",
            mapOf("page" to page, "type" to type, "bt_txt" to text)
        )
    }
}
