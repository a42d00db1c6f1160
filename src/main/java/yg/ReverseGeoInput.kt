package yg

import com.didi.sdk.business.api.LocateApi

/** What a reverse-geocode request is built from: product, access key, caller and the fix to look up. */
class ReverseGeoInput(
    val productId: String? = null,
    val accKey: String? = null,
    val callerId: String? = null,
    val location: LocateApi.LocationInfo? = null,
)
