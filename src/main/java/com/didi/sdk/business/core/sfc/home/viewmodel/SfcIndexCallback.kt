/*
 * Handles the home index reply. A successful reply with data replaces the index only when its
 * content differs. Any other reply goes to the error path, which clears the index, posts null to
 * observers and flags loading.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.google.gson.Gson

class SfcIndexCallback(val viewModel: SFCHomeViewModel) : NetRequestCallback<SFCIndexResponse> {
    override fun onReceiveResponse(id: String?, response: SFCIndexResponse?) {
        if (response?.errno == 0 && response.data != null) {
            // Only push an update when the index content actually changed
            if (Gson().toJson(viewModel.getRepository().index) != Gson().toJson(response.data)) {
                viewModel.updateIndex(response)
            }
        } else {
            onReceiveError(id, response)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.getLoadingLiveData().postValue(true)
        viewModel.getRepository().index = null
        viewModel.getIndexLiveData().postValue(null)
        viewModel.notifyUpdated()
    }
}
