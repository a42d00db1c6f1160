/*
 * Wraps a single scene-card network call as an invokable object, so callers write
 * SceneCardRequest()(orderId, callback).
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.ApiEnv
import com.didi.sdk.business.api.CityManager
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {
    operator fun invoke(orderId: String?, callback: NetRequestCallback<SceneCardResponse>): Any? {
        // Builds a POST to the dGetSceneCard path on the current ApiEnv base URL, with
        // ThreadType.MAIN. The city id is read from CityManager at each call, and a null orderId
        // is passed to addParam unchanged as oid.
        val param: NetParam = NetParam.Builder()
                .host(ApiEnv.getInstance().baseUrl)
                .path("dGetSceneCard")
                .method(NetRequestType.POST)
                .threadType(ThreadType.MAIN)
                .addParam("oid", orderId)
                .addParam("city_id", CityManager.getInstance().cityId)
                .build()
        // Returns whatever NetRequestManager.execute returns, typed as Any?; the SceneCardResponse
        // itself arrives through the callback.
        return NetRequestManager.getInstance().execute(param, callback)
    }
}
