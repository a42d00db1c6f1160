/*
 * Copies the travel list from the reply into the view model's repository, even when data is null,
 * then notifies the view model. On a network error, travels is set to null before the same
 * notification.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class TravelListCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCTravelResponse> {
    override fun onReceiveResponse(id: String?, response: SFCTravelResponse?) {
        viewModel.getRepository().travels = response?.data
        viewModel.notifyUpdated()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.getRepository().travels = null
        viewModel.notifyUpdated()
    }
}
