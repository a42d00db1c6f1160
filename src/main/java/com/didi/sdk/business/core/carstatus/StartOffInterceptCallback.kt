/*
 * Calls startOff on OnlineStateBusinessService when the dialog reports success. Other callbacks
 * keep the behaviour of DialogCallbackAdapter.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

class StartOffInterceptCallback : DialogServiceProvider.DialogCallbackAdapter<Any>() {

    override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) {
        OnlineStateBusinessService.getInstance().startOff()
    }
}
