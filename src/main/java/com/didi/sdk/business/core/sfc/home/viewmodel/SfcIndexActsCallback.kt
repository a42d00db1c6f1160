/*
 * Copies the activity list from the reply into the view model's repository, even when data is
 * null, then notifies the view model. On an error, acts is set to null before the same
 * notification.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class SfcIndexActsCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCActResponse> {
    override fun onReceiveResponse(id: String?, response: SFCActResponse?) {
        viewModel.getRepository().acts = response?.data
        viewModel.notifyUpdated()
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.getRepository().acts = null
        viewModel.notifyUpdated()
    }
}
