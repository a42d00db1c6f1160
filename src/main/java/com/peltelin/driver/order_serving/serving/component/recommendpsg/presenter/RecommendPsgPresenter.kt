/*
 * Registers itself with its view; each request() asks for an order's recommend card and shows it
 * only for a successful reply with data, hiding the view on any failure; onUninterested() hides
 * the card before sending the uninterested request.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter

import android.view.View
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse
import com.peltelin.driver.order_serving.serving.component.recommendpsg.net.RecommendPsgRequest
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgView

/** Fetches an order's recommend-passenger card for the view; "uninterested" hides it. */
class RecommendPsgPresenter(private val view: IRecommendPsgView) {
    private val request = RecommendPsgRequest()

    init {
        view.setPresenter(this)
    }

    fun request(orderId: String?, remark: String?) {
        request.requestRecommendCard(orderId, remark, object : NetRequestCallback<RecommendPsgResponse> {
            override fun onReceiveResponse(reqId: String?, response: RecommendPsgResponse?) {
                val data = response?.data
                // A null reply, any non-zero errno or a missing data object all set the view GONE;
                // only errno 0 with data reaches the view.
                if (response == null || response.errno != 0 || data == null) {
                    view.setViewVisible(View.GONE)
                    return
                }
                view.setRecommendInfo(data)
                view.setViewVisible(View.VISIBLE)
            }

            override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
                view.setViewVisible(View.GONE)
            }
        })
    }

    fun onUninterested() {
        // Hiding comes first and does not wait on the request, which is sent with a null argument.
        view.hideRecommend()
        request.sendUninterested(null)
    }
}
