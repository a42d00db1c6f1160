package yg

import android.content.Context
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.city.RpcCity

/**
 * What a POI picker request is built from: 1 picks a start, 2 a destination; missing ends fall back
 * to the current location.
 */
class PoiSelectInput(
    val addressType: Int = 0,
    val callerId: String? = null,
    val accKey: String? = null,
    val productId: String? = null,
    val startPoi: RpcPoi? = null,
    val endPoi: RpcPoi? = null,
    val cities: CitySource? = null,
) {
    /** The cities the picker offers. */
    fun interface CitySource {
        /**
         * Called with a Context when needed; null may be returned.
         */
        fun getCities(context: Context): List<RpcCity>?
    }
}
