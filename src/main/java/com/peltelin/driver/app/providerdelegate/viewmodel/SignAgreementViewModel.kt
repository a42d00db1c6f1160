/*
 * Runs the sign request from a main-thread coroutine scope owned by the ViewModel and reports a
 * Boolean. The result is true only when a response arrives with errno 0. A null response or an
 * error gives false.
 */
package com.peltelin.driver.app.providerdelegate.viewmodel

import androidx.lifecycle.ViewModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.peltelin.driver.app.providerdelegate.api.SignAgreementBiz
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Signs an agreement for the agreement dialogs; the callback hears whether the server accepted
 * it (errno 0).
 */
class SignAgreementViewModel : ViewModel() {

    private val scope = MainScope()

    fun signAgreement(scene: String, docId: String, callback: (Boolean) -> Unit) {
        scope.launch {
            SignAgreementBiz.requestSignAgreement(scene, docId, object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(reqId: String?, response: BaseNetResponse?) {
                    callback(response != null && response.errno == 0)
                }

                override fun onReceiveError(reqId: String?, response: BaseNetResponse?) {
                    callback(false)
                }
            })
        }
    }

    override fun onCleared() {
        // Cancelling the scope stops coroutines from signAgreement that have not run yet. A
        // cancelled MainScope starts no later launches.
        scope.cancel()
    }
}
