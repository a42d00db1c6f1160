/*
 * Turns the reply to a business-area request into view-model state: every callback path calls
 * hideLoading first, and only a non-null reply with errno 0 reaches businessAreaData.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessAreaCallback(private val viewModel: SFCMatchOrderListViewModel) :
    NetRequestCallback<SFCBusinessAreaResponse> {
    override fun onReceiveResponse(reqId: String?, response: SFCBusinessAreaResponse?) {
        LoadingHelper.getInstance().hideLoading()
        // A null response and a nonzero errno share this branch; with a null response the toast is
        // given a null message.
        if (response == null || response.errno != 0) {
            ToastHelper2.getInstance().showToast(response?.errmsg)
        } else {
            // If data() or areaInfo() returns null, null is posted rather than skipped.
            viewModel.businessAreaData.postValue(response.data()?.areaInfo())
        }
    }

    override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ToastHelper2.getInstance().showToast(response?.errmsg)
    }
}
