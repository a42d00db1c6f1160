/*
 * Reports a call's status for an order to the dUploadCallStatus API. postCallStatus hands the work
 * to a background block, where sendCallStatus builds the request from the configured base URL and
 * the four values and passes it, with the caller's callback, to the shared request manager.
 */
package com.peltelin.driver.rallator

import com.didi.sdk.business.api.ServerConfig
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.Schedulers
import kotlin.jvm.JvmStatic

class RallaTorStatusSender {
    
    companion object {
        /**
         * JvmStatic lets Java callers write RallaTorStatusSender.postCallStatus without going
         * through Companion.
         */
        @JvmStatic
        fun postCallStatus(
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            oid: String?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            // Building and sending happen only inside this block handed to
            // Schedulers.runInBackground, so this method does no network work itself.
            Schedulers.runInBackground {
                sendCallStatus(oid, phoneId, phoneType, status, callback)
            }
        }
        
        /**
         * The parameter order differs from postCallStatus, with oid first here, so arguments are
         * passed by position in the matching order.
         */
        private fun sendCallStatus(
            oid: String?,
            phoneId: String?,
            phoneType: Int?,
            status: Int?,
            callback: NetRequestCallback<BaseNetResponse>?
        ) {
            val builder = NetParam.Builder()
                .baseUrl(ServerConfig.getInstance().getBaseUrl())
                .api("dUploadCallStatus")
                .param("oid", oid)
                .param("phone_id", phoneId)
                .param("phone_type", phoneType)
                .param("status", status)
            NetRequestManager.getInstance()
                .request(builder.build(), callback)
        }
    }
}
