/*
 * Turns the agreement-sign reply into a toast. errno 0 shows the success text, and any other
 * reply, including null, goes on to onReceiveError.
 */
package com.didi.sdk.business.core.sfc.home.view.fragment

import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

/** Tells the driver how signing the carpool agreement went. */
class SignAgreementCallback : NetRequestCallback<BaseNetResponse> {
    override fun onReceiveResponse(reqId: String?, response: BaseNetResponse?) {
        if (response != null && response.errno == 0) {
            ToastHelper2.instance().show(R.string.hh_sfc_sign_success)
        } else {
            onReceiveError(reqId, response)
        }
    }

    override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
        // The server's errmsg is shown as it came; when it is null or empty, the fixed failure
        // text is shown instead.
        if (response?.errmsg.isNullOrEmpty()) {
            ToastHelper2.instance().show(R.string.hh_sfc_get_agreement_fail_tip)
        } else {
            ToastHelper2.instance().show(response?.errmsg)
        }
    }
}
