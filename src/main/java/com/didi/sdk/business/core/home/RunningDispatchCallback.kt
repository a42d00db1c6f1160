/*
 * Every outcome sets HHHomeRepository.dispatchEnabled to true and refreshes the home page. Only
 * onResponse also writes a dispatch id. The sequence and active suppliers are handed straight to
 * BaseCallback.
 */
package com.didi.sdk.business.core.home

import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.model.HomeDispatchGetRunningResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.passport.MapSettingCallbacks

/**
 * Handles the running-dispatch request: stores the first dispatch id, if any, and refreshes the home page.
 */
class RunningDispatchCallback(
    requestSequence: () -> Int,
    isActive: () -> Boolean
) : HHHomeRepository.BaseCallback<HomeDispatchGetRunningResponse>(requestSequence, isActive) {

    override fun onResponse(response: HomeDispatchGetRunningResponse) {
        // No data, a null list or an empty list all yield an empty string, so setDispatchId always
        // gets a non-null value; ids ["a", "b"] store "a".
        val dispatchId = response.data?.dispatchIds?.firstOrNull() ?: ""
        MapSettingCallbacks.getInstance().setDispatchId(dispatchId)
        HHHomeRepository.dispatchEnabled = true
        HomeApi.getInstance().refresh()
    }

    override fun onSuccess(response: HomeDispatchGetRunningResponse?) {
        HHHomeRepository.dispatchEnabled = true
        HomeApi.getInstance().refresh()
    }

    /**
     * A failure still enables dispatch and refreshes, the same as a success.
     */
    override fun onFailure(response: BaseNetResponse?) {
        HHHomeRepository.dispatchEnabled = true
        HomeApi.getInstance().refresh()
    }
}
