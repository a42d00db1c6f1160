/*
 * Builds and sends the carpool home network requests. Each function below passes an API path and
 * its own parameters to send. send starts a NetParam builder with the path and method, adds
 * city_id, lat and lng from LocationProvider, then adds the caller's entries. It hands the built
 * request and the callback to NetRequestManager. Only publishTravelRequest goes out as POST; the
 * others use GET.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.core.sfc.home.model.CheckTravelStatusResponse
import com.didi.sdk.business.core.sfc.home.model.SFCActResponse
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCIndexResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.business.core.sfc.home.model.SFCPublishTravelResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTimePickerResponse
import com.didi.sdk.business.core.sfc.home.model.SFCTravelResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType

// The carpool home requests that SFCHomeBiz sends; each carries the driver's city and position.

private fun <T> send(api: String, params: Map<String, Any?>, callback: NetRequestCallback<T>, post: Boolean = false) {
    val builder = NetParam.Builder()
        .setApi(api)
        .setRequestType(if (post) NetRequestType.POST else NetRequestType.GET)
        .addParam("city_id", LocationProvider.getInstance().cityId)
        .addParam("lat", LocationProvider.getInstance().lat)
        .addParam("lng", LocationProvider.getInstance().lng)
    // Caller entries are added after the location ones. Whether a repeated key replaces or joins
    // the earlier value depends on NetParam.Builder.addParam.
    params.forEach { (k, v) -> builder.addParam(k, v) }
    NetRequestManager.getInstance().request(builder.build(), callback)
}

/**
 * Sends only the three location parameters.
 */
internal fun getSfcIndexRequest(callback: NetRequestCallback<SFCIndexResponse>) =
    send("sfc/dIndex", emptyMap(), callback)

internal fun getSfcOrderListRequest(map: Map<String, Any>, callback: NetRequestCallback<SFCOrderResponse>) =
    send("sfc/dOrderList", map, callback)

internal fun checkStriveOrderRequest(oid: String, callback: NetRequestCallback<BaseNetResponse>) =
    send("sfc/dCheckStriveOrder", mapOf("oid" to oid), callback)

internal fun getTravelListRequest(callback: NetRequestCallback<SFCTravelResponse>) =
    send("sfc/dTravelList", emptyMap(), callback)

/**
 * The cityId argument is added as a second city_id after the one that send takes from
 * LocationProvider. Which value the server sees depends on how the builder keeps repeated keys.
 */
internal fun getSfcTimePickerRequest(cityId: String, callback: NetRequestCallback<SFCTimePickerResponse>) =
    send("sfc/dTimePicker", mapOf("city_id" to cityId), callback)

internal fun getBusinessOrderListRequest(map: Map<String, Any>, callback: NetRequestCallback<SFCOrderResponse>) =
    send("sfc/dBusinessOrderList", map, callback)

/**
 * target_city_id is sent as an Int value, not a string.
 */
internal fun getDestCountyInfoRequest(targetCityId: Int, callback: NetRequestCallback<SFCDestCountyResponse>) =
    send("sfc/dDestCounty", mapOf("target_city_id" to targetCityId), callback)

internal fun getBusinessAreaRequest(map: Map<String, Any>, callback: NetRequestCallback<SFCBusinessAreaResponse>) =
    send("sfc/dBusinessArea", map, callback)

internal fun checkTravelStatusRequest(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) =
    send("sfc/dCheckTravelStatus", mapOf("travel_id" to travelId), callback)

internal fun getSfcIndexActsRequest(callback: NetRequestCallback<SFCActResponse>) =
    send("sfc/dIndexActs", emptyMap(), callback)

/**
 * The only request here that is sent as POST.
 */
internal fun publishTravelRequest(map: Map<String, Any>, callback: NetRequestCallback<SFCPublishTravelResponse>) =
    send("sfc/dPublishTravel", map, callback, post = true)
