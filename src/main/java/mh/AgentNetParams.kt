/*
 * Builds request parameter builders for the agent and driver endpoints. Both entry points pick a
 * base URL and pass it to createParamWithUrl. That method attaches the API name, request type,
 * worker thread type and the current city and coordinates, then returns the builder unbuilt so
 * callers can add their own parameters.
 */
package mh

import com.didi.sdk.business.api.LocationProvider as LocationApi
import com.didi.sdk.business.api.UrlConfigApi
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

object AgentNetParams {
    /**
     * Appended right after the host string, so this path supplies the slash between the host and
     * the agent path.
     */
    private const val AGENT_API_PATH = "/biz-api/v2/agent/"

    // Uses the driver API v1 host instead of the agent path.
    fun createDriverParam(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        var baseUrl = UrlConfigApi.getInstance().getApiV1DriverUrl()
        return createParamWithUrl(baseUrl, apiName, requestType)
    }

    fun createParamWithUrl(baseUrl: String, apiName: String, requestType: NetRequestType): NetParam.Builder {
        // City, latitude and longitude are read from the location provider on every call, so each
        // builder carries the values current when it is created.
        return NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setApiName(apiName)
            .setRequestType(requestType)
            .setThreadType(ThreadType.WORKER)
            .addQueryParameter("city_id", LocationApi.getInstance().getCityId())
            .addQueryParameter("lat", LocationApi.getInstance().getLat())
            .addQueryParameter("lng", LocationApi.getInstance().getLng())
    }

    fun createParam(apiName: String, requestType: NetRequestType = NetRequestType.POST): NetParam.Builder {
        var baseUrl = resolveBaseUrl()
        return createParamWithUrl(baseUrl, apiName, requestType)
    }

    // Agent endpoint on the API host, forced to https.
    fun resolveBaseUrl(): String {
        val appHost = UrlConfigApi.getInstance().getApiHost()
        return NetRequestManager.resolveToHttpsUrl("$appHost$AGENT_API_PATH")
    }
}
