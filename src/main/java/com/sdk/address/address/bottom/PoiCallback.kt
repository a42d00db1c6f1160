package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi

/**
 * Hands the upper layer the POI that belongs to an address item.
 */
interface PoiCallback {
    /**
     * The POI is non-null by its Kotlin type.
     */
    fun onPoi(poi: RpcPoi)
}
