/*
 * Reacts to network changes for the listen assistant card. When the network returns while the
 * online state service reports online, it hides the card views on the UI thread and sends a home
 * event. When the network drops while online, it shows the card again.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.home.HomeEvents
import com.didi.sdk.tools.utils.ThreadUtils
import com.didichuxing.tracklib.cache.network.INetworkManager

class NetworkListener(val view: HomeV2ListenAssistantCardView) :
    INetworkManager.NetworkStateListener {
    override fun onAvailable() {
        // Returns early when the card is already hidden, so the hide is not repeated and no event
        // is sent.
        if (HomeV2ListenAssistantCardView.isListenHidden(view)) {
            return
        }
        val state = OnlineStateBusinessService.getInstance()
        if (state.isOnline) {
            ThreadUtils.runOnUiThread(HideListenViewsLambda(this))
            HomeEvents.send(32)
        }
    }

    override fun onUnavailable() {
        if (OnlineStateBusinessService.getInstance().isOnline) {
            HomeV2ListenAssistantCardView.showListenCard(view)
        }
    }
}
