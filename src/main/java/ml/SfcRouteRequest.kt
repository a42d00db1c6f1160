/*
 * Queries one carpool trip's route by its travel id through the shared network request manager,
 * and the reply goes to the given callback.
 */
package ml

import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/** Asks the server for the route of a carpool trip. */
class SfcRouteRequest {
    fun querySfcRoute(travelId: String?, callback: NetRequestCallback<SFCQueryRouteResponse>): Any? {
        val param = NetParam.Builder()
            .setApi("sfc/dQueryRoute")
            .addParam("travel_id", travelId)
            .build()
        // Returns whatever the request manager returns, untyped, for the caller to keep or ignore.
        return NetRequestManager.getInstance().request(param, callback)
    }
}
