/*
 * Handles the reply to a listen-card network request. A zero errno asks CardRequester for the
 * cards, passing a ListenCardResultCallback for the same card type. A network error shows an error
 * toast chosen by card type.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import listencard.CardRequester

class ListenCardRequestCallback(private val cardType: Int) : NetRequestCallback<BaseNetResponse> {

    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        // A null response or any nonzero errno ends here with no toast and no follow-up request.
        if (response != null && response.errno == 0) {
            CardRequester.getInstance().request(ListenCardResultCallback(cardType), true)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        // Card types other than these three show nothing.
        when (cardType) {
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code,
            HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code -> {
                ToastHelper2.getInstance().showError(R.string.hh_home_new_state_detect_auto_grab_error_tips)
            }
            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code -> {
                ToastHelper2.getInstance().showError(R.string.hh_home_listen_card_close_on_the_way_order_error)
            }
        }
    }
}
