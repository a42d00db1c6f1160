/*
 * Registers itself with its view; each request() fetches an order's scene card, filling and
 * showing the view for a successful reply with data and hiding it otherwise.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.presenter

import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse
import com.peltelin.driver.order_serving.serving.component.scenecard.net.SceneCardRequest
import com.peltelin.driver.order_serving.serving.component.scenecard.view.ISceneCardView

/** Fetches an order's scene card and shows it on the view, or hides the view when there is none. */
class SceneCardPresenter(private val view: ISceneCardView) {
    init {
        view.setPresenter(this)
    }

    fun request(orderId: String?) {
        // A fresh request object is built and invoked per call; an earlier call is not cancelled,
        // so its late answer can still change the view.
        SceneCardRequest()(orderId, object : NetRequestCallback<SceneCardResponse> {
            override fun onReceiveResponse(reqId: String?, response: SceneCardResponse?) {
                val data = response?.data
                // errno 0 with data is the only success; transport errors arrive in onReceiveError
                // and hide the view too.
                if (response == null || response.errno != 0 || data == null) {
                    view.setViewVisible(View.GONE)
                    return
                }
                view.setSceneCardInfo(data)
                view.setViewVisible(View.VISIBLE)
            }

            override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
                view.setViewVisible(View.GONE)
            }
        })
    }
}
