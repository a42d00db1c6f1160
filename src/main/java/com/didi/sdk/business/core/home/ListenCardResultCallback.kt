/*
 * Reports the outcome of a card request, such as the one ListenCardRequestCallback starts, with a
 * toast chosen by card type. Auto-grab and lucky-box share messages, and the real-time-destination
 * type has its own. Success also refreshes the home page.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.model.HomeListenAssistant
import listencard.CardManager

class ListenCardResultCallback(private val cardType: Int) : CardManager.ResultCallback {

    override fun onFailure(errno: Int, errmsg: String?) {
        // Unmatched card types produce no toast here or in onSuccess.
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

    override fun onSuccess() {
        when (cardType) {
            HomeListenAssistant.ListenCardType.AUTO_GRAB_STATUS.code,
            HomeListenAssistant.ListenCardType.LUCKY_BOX_STATUS.code -> {
                ToastHelper2.getInstance().showSuccess(R.string.hh_home_opened_already)
            }
            HomeListenAssistant.ListenCardType.REALTIME_DEST_STATUS.code -> {
                ToastHelper2.getInstance().showSuccess(R.string.hh_home_kf_home_v2_listen_card_close_on_the_way_order)
            }
        }
        // Runs after the when block for every card type, including unmatched ones, so any success
        // reloads the home page.
        HomeApi.getInstance().refresh()
    }
}
