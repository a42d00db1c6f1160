/*
 * Sends the outcome of one order-list page request to SFCMatchOrderListViewModel, tagged with the
 * page number this callback was built with.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessOrderListCallback(private val viewModel: SFCMatchOrderListViewModel, val page: Int)  :
    NetRequestCallback<SFCOrderResponse>{
    override fun onReceiveResponse(reqId: String?, response: SFCOrderResponse?) {
        // Only a non-null reply with errno 0 counts as success; a null or nonzero-errno reply goes
        // to the failure handler as is.
        if (response!= null && response.errno == 0) {
            viewModel.onBusinessOrderSuccess(page, response)
        }
        else {
            viewModel.onBusinessOrderFailure(page, response)
        }

    }

    override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
        viewModel.onBusinessOrderFailure(page, response)
    }
}
