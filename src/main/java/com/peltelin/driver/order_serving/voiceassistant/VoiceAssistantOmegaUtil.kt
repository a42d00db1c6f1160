/*
 * Sends the voice assistant card-switch tracking event and attaches the order id only when one is
 * known.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.OmegaTracker

class VoiceAssistantOmegaUtil {

    companion object {
        @JvmStatic
        fun trackCardSwitch(orderId: String?) {
            val params = LinkedHashMap<String, Any>()
            // A null orderId leaves the map empty, but the event is still sent.
            orderId?.run {
                params["order_id"] = this
            }
            OmegaTracker.getInstance().trackEvent("hh_voice_assistant_card_sw", params)
        }
    }
}
