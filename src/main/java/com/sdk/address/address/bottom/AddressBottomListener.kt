/*
 * Callbacks raised when a place, or one child item of a suggestion or recommendation, is chosen in
 * the bottom address panel.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

interface AddressBottomListener {

    fun onPoiSelected(address: RpcPoi)

    fun onChildItemClick(isRec: Boolean, address: RpcPoi, trackParameterForChild: RpcRecSug.TrackParameter?, position: Int, subIndex: Int)

    /**
     * 给上层提供的一个回调
     */
    fun setPoiCallback(address: RpcPoi, callback: PoiCallback?)
}
