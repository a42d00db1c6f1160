package com.sdk.address.address.confirm.search.page

import com.sdk.address.address.AddressTrack
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

/**
 * Joins the choose-on-map card to its page: card moves re-fit the best view, a tapped POI is
 * selected on the map, and a confirmed address is tracked and handed to the search view.
 */
class DestinationBottomLayoutListener(
    private val searchView: SearchView,
    private val param: PoiSelectParam<*, *>,
    private val page: MapSearchPoiPage,
    private val card: SearchBottomLayout
) : SearchBottomLayout.DestinationBottomLayoutListener {

    override fun onCardStateChanged(oldState: Int, newState: Int, cardHeight: Int) {
        // Any show or hide re-fits the best view. The states and height are not used.
        page.scheduleBestViewAnimation()
    }

    override fun onCardSlide(offset: Float) {}

    override fun onConfirm(poi: RpcPoi?) {
        // Tracked before it is handed on, with the start POI, or null when there is no start pair.
        AddressTrack.trackDropOffConfirmButtonClick(param, param.startPoiAddressPair?.rpcPoi, poi)
        searchView.onConfirm(poi)
    }

    override fun onItemClick(poi: RpcPoi?) {
        // A tap before any address is shown gives null, which is ignored.
        poi ?: return
        page.setSelectedPoi(poi, "click_card_list_poi")
    }
}
