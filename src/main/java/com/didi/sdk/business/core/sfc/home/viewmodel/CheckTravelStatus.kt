/*
 * Asks SFCHomeBiz for a travel's status and reports the result through block as (success, status
 * code, error message). Both the response path and the error path hide the loading indicator
 * before calling block.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

suspend inline fun checkTravelStatus(travelId: String, crossinline block: (Boolean, Int?, String?) -> Unit) {
    SFCHomeBiz.checkTravelStatus(travelId, object : NetRequestCallback<CheckTravelStatusResponse> {
        override fun onReceiveResponse(id: String?, response: CheckTravelStatusResponse?) {
            BusinessApi.getInstance().hideLoading()
            // Success requires errno to be exactly 0, so a null response yields false, because
            // null never equals 0.
            val ok = response?.errno == 0
            val integer = response?.data?.status
            block(ok, integer, response?.errmsg)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) {
            BusinessApi.getInstance().hideLoading()
            block(false, null, response?.errmsg)
        }
    })
}
