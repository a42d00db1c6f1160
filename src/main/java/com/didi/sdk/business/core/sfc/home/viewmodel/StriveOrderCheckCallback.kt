/*
 * Reports a strive-order check as a Boolean through checkResultBlock: after hideLoading, errno 0
 * gives true, while a null reply, a nonzero errno or a transport error shows errmsg as a toast and
 * gives false.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class StriveOrderCheckCallback(val checkResultBlock: (Boolean) -> Unit) : NetRequestCallback<BaseNetResponse> {


    override fun onReceiveResponse(reqId: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()

        if (response != null && response.errno == 0) {
            checkResultBlock(true)
            // Returning here keeps the success path from also showing a toast and calling the
            // block a second time with false.
            return
        }
        ToastHelper2.getInstance().showToast(response?.errmsg)
        checkResultBlock(false)
    }

    override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ToastHelper2.getInstance().showToast(response?.errmsg)
        checkResultBlock(false)
    }


}
