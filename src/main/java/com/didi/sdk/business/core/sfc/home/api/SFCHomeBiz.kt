/*
 * Sends the home-screen network requests. The suspend wrappers each move one request helper onto
 * Dispatchers.IO and report only through a NetRequestCallback. The two @JvmStatic builders read an
 * InviteOrder plus the current location and URL providers, build a NetParam and send it through
 * NetRequestManager. The object keeps no state between calls, so provider values are read fresh on
 * every request and the methods can be called in any order.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.business.api.ApiUrlProvider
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
import com.didi.sdk.business.core.sfc.home.util.invite.InviteOrder
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.tools.utils.TextUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

///////////////////////////////////////////////////////////////////////////
// 顺风车首页biz
///////////////////////////////////////////////////////////////////////////
object SFCHomeBiz {

    /**
     * Each suspend wrapper switches to Dispatchers.IO before issuing the request, so
     * callers may start it from any coroutine context; the result comes back only through the
     * callback.
     */
    suspend fun getSfcIndex(callback: NetRequestCallback<SFCIndexResponse>) {
        withContext(Dispatchers.IO) {
            getSfcIndexRequest(callback)
        }
    }

    /**
     * The query map is handed to the helper unchanged, so any parameter naming or filtering
     * happens there.
     */
    suspend fun getSfcOrderList(map: Map<String, Any>, callback: NetRequestCallback<SFCOrderResponse>) {
        withContext(Dispatchers.IO) {
            getSfcOrderListRequest(map, callback)
        }
    }

    suspend fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>) {
        withContext(Dispatchers.IO) {
            checkStriveOrderRequest(oid, callback)
        }
    }

    suspend fun getTravelList(callback: NetRequestCallback<SFCTravelResponse>) {
        withContext(Dispatchers.IO) {
            getTravelListRequest(callback)
        }
    }

    suspend fun getSfcTimePicker(cityId: String, callback: NetRequestCallback<SFCTimePickerResponse>) {
        withContext(Dispatchers.IO) {
            getSfcTimePickerRequest(cityId, callback)
        }
    }

    suspend fun getBusinessOrderList(map: Map<String, Any>, callback: NetRequestCallback<SFCOrderResponse>) {
        withContext(Dispatchers.IO) {
            getBusinessOrderListRequest(map, callback)
        }
    }

    /**
     * The target city id travels as an Int here, unlike the String city id taken by
     * getSfcTimePicker.
     */
    suspend fun getDestCountyInfo(targetCityId: Int, callback: NetRequestCallback<SFCDestCountyResponse>) {
        withContext(Dispatchers.IO) {
            getDestCountyInfoRequest(targetCityId, callback)
        }
    }

    suspend fun getBusinessArea(
        map: Map<String, Any>,
        callback: NetRequestCallback<SFCBusinessAreaResponse>
    ) {
        withContext(Dispatchers.IO) {
            getBusinessAreaRequest(map, callback)
        }
    }

    suspend fun checkTravelStatus(travelId: String, callback: NetRequestCallback<CheckTravelStatusResponse>) {
        withContext(Dispatchers.IO) {
            checkTravelStatusRequest(travelId, callback)
        }
    }

    suspend fun getSfcIndexActs(callback: NetRequestCallback<SFCActResponse>) {
        withContext(Dispatchers.IO) {
            getSfcIndexActsRequest(callback)
        }
    }

    /**
     * The callback receives the publish result; nothing in this wrapper retries or checks the map
     * before sending.
     */
    suspend fun publishTravel(map: Map<String, Any>, callback: NetRequestCallback<SFCPublishTravelResponse>) {
        withContext(Dispatchers.IO) {
            publishTravelRequest(map, callback)
        }
    }

    /**
     * Builds the dCreateInvite request. Location and oid are always sent, and the optional fields
     * only when present. For example, an order with oid set, an empty travel id, a null seat count
     * and every other optional field absent sends exactly lat, lng, city_id and oid.
     */
    @JvmStatic
    fun createInvite(inviteOrder: InviteOrder, callback: NetRequestCallback<String?>): Any? {
        val defaultRequest = NetParam.Builder()
        // The base URL comes from the invite endpoint, which differs from the strive endpoint used
        // by queryStriveStatus.
        defaultRequest.setApi("dCreateInvite")
            .setBaseUrl(ApiUrlProvider.getInstance().getInviteUrl())
            .addParam("lat", LocationProvider.getInstance().getLat())
            .addParam("lng", LocationProvider.getInstance().getLng())
            .addParam("city_id", LocationProvider.getInstance().cityId)
            .addParam("oid", inviteOrder.getOid())
        // String fields are skipped when TextUtil.isEmpty reports them empty, so blank values
        // never reach the server as empty parameters.
        if (!TextUtil.isEmpty(inviteOrder.getReportOper())) {
            defaultRequest.addParam("report_oper", inviteOrder.getReportOper())
        }
        if (!TextUtil.isEmpty(inviteOrder.getTravelId())) {
            defaultRequest.addParam("travel_id", inviteOrder.getTravelId())
        }
        // Start time and seat count are checked only for null, so a zero seat count is still sent.
        if (inviteOrder.getStartTime() != null) {
            defaultRequest.addParam("start_time", inviteOrder.getStartTime())
        }
        if (inviteOrder.getSeatCount() != null) {
            defaultRequest.addParam("seat_count", inviteOrder.getSeatCount())
        }
        if (!TextUtil.isEmpty(inviteOrder.getGvid())) {
            defaultRequest.addParam("gvid", inviteOrder.getGvid())
        }
        if (!TextUtil.isEmpty(inviteOrder.getToken())) {
            // The order's token is sent as recall_ticket here, while queryStriveStatus sends the
            // same getter's value as push_token.
            defaultRequest.addParam("recall_ticket", inviteOrder.getToken())
        }
        val param = defaultRequest.build()
        // Whatever NetRequestManager.request returns is passed straight back to the caller, and
        // the response itself arrives through the callback.
        return NetRequestManager.getInstance().request(param, callback)
    }

    @JvmStatic
    fun queryStriveStatus(inviteOrder: InviteOrder, callback: NetRequestCallback<String?>): Any? {
        val defaultRequest = NetParam.Builder()
        defaultRequest.setApi("dQueryStriveStatus/index")
            .setBaseUrl(ApiUrlProvider.getInstance().getStriveUrl())
            .addParam("oid", inviteOrder.getOid())
            .addParam("push_token", inviteOrder.getToken())
        val param = defaultRequest.build()
        return NetRequestManager.getInstance().request(param, callback)
    }
}
