/*
 * Answers the end-off intercept dialog. On success it may start ending off, and on either outcome
 * it resets the showing flag held by EndOffInterveneDialog.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider

/**
 * 收车拦截的回调
 *
 */
class EndOffInterceptCallback(private val interceptData: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.InterceptData) : DialogServiceProvider.DialogCallbackAdapter<Any>() {

    override fun onSuccess(dialogOrderId: String?, response: Any?, key: String?) {
        //发起收车
        if (interceptData.type == 1) {
            OnlineStateBusinessService.getInstance().endOff(OnlineStateBusinessServiceProvider.EndOffParams.create())
        }
        EndOffInterveneDialog.setDialogShowing(false)
    }

    override fun onFailure(dialogOrderId: String?, response: Any?, key: String?) {
        //dialog消失-页面不收车-继续留在当前页面
        EndOffInterveneDialog.setDialogShowing(false)
    }
}
