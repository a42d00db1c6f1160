/*
 * Sends a request to the dSignAgreement/index API with the given scene and document ID, running on
 * the IO dispatcher. The outcome reaches the caller only through the supplied callback, not as a
 * return value.
 */
package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SignAgreementBiz {

    /**
     * 获取签署合同参数
     *
     * @param scene 签署合同类型
     * @param docId 文档ID
     */
    @JvmStatic
    suspend fun requestSignAgreement(
        scene: String,
        docId: String,
        callback: NetRequestCallback<BaseNetResponse>
    ) {
        withContext(Dispatchers.IO) {
            // Both arguments are sent as given, under the keys scene and doc_id. The host is read
            // from ApiHostProvider on every call.
            val param = NetParam.Builder()
                .setApi("dSignAgreement/index")
                .addParam("scene", scene)
                .addParam("doc_id", docId)
                .setHost(ApiHostProvider.getInstance().getHost())
                .build()
            // The suspend function returns when request() returns.
            NetRequestManager.getInstance()
                .request(param, callback)
        }
    }
}
