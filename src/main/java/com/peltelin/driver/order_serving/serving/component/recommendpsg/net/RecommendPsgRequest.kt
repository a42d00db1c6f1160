/*
 * Sends the two network calls behind the recommended-passenger card. One reports that the driver
 * is uninterested through the shared home API request. The other posts to the "dRecommendCard" API
 * with the order id, the remark and the current location, and hands a RecommendPsgResponse to the
 * caller's callback. The class holds no state, so the calls may come in any order.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.net

import com.didi.sdk.business.api.EnvironmentProvider
import com.didi.sdk.business.api.LocationServiceProvider
import com.didi.sdk.business.core.home.api.HomeApiRequest
import com.didi.sdk.business.core.home.api.HomeClickEnum
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgResponse

class RecommendPsgRequest {

    /**
     * 不感兴趣
     */
    fun sendUninterested(
            responseListener: NetRequestCallback<BaseNetResponse>?
    ) {
        // The request body carries only the "remark" key, set to the uninterested click value.
        val param = mapOf(
                "remark" to HomeClickEnum.DRIVER_RECOMMEND_PASSENGER_UNINTEREST.value
        )
        HomeApiRequest.sendRequest(param, responseListener)
    }

    /**
     * 请求推荐卡片
     */
    fun requestRecommendCard(orderId: String?, remark: String?,
                             listener: NetRequestCallback<RecommendPsgResponse>?): Any? {
        // Latitude and longitude are read from the location provider when the request is built, so
        // they give the position at the moment the card is requested; need_content is always sent
        // as 1.
        val param = NetParam.Builder()
                .setWorldId(EnvironmentProvider.getInstance().worldId)
                .setApi("dRecommendCard")
                .setRequestType(NetRequestType.POST)
                .setThreadType(ThreadType.MAIN)
                .addParam("oid", orderId)
                .addParam("need_content", 1)
                .addParam("remark", remark)
                .addParam("lat", LocationServiceProvider.getInstance().latitude)
                .addParam("lng", LocationServiceProvider.getInstance().longitude)
                .build()
        // The manager's return value is passed back unchanged and untyped as Any?.
        return NetRequestManager.getInstance().request(param, listener)
    }

}
