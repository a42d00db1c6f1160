package com.didi.sdk.business.core.home

import com.didi.sdk.business.api.DriverApi
import com.didi.sdk.business.core.home.model.HomeDIndexResponse

/**
 * Reports to the registration status callback whether the home data has a regStatus of 1.
 */
internal class HandleHomeDataAction(private val data: HomeDIndexResponse.Data?) : () -> Unit {
    override fun invoke() {
        // A null data, driverInfo or regStatus compares unequal to 1, so any missing field reports
        // false rather than failing.
        val regStatus = data?.driverInfo?.regStatus == 1
        DriverApi.getInstance().regStatusCallback.onRegStatusChanged(regStatus)
    }
}
