package com.sdk.address.address.confirm.search.page

import ce0.SearchMapElementControl
import com.didi.common.map.Map
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.poibase.PoiSelectParam

/**
 * One page of the address search flow over the map: it holds the map, the selection params, the
 * search view and the page's map elements (its own control when none is given).
 */
abstract class BaseSearchPage(
    @JvmField protected val mMap: Map,
    @JvmField protected val mPoiSelectParam: PoiSelectParam<*, *>,
    protected val searchView: SearchView,
    searchMapElementControl: SearchMapElementControl?
) {
    /**
     * A given control is used as is; otherwise a new one is made on this map. onDestroy clears
     * either one.
     */
    protected val searchMapElementControl: SearchMapElementControl = searchMapElementControl ?: SearchMapElementControl(mMap)

    protected val carouselData = CarouselData()

    companion object {
        /** Map bottom padding while no card pads it, px. */
        const val DEFAULT_BOTTOM_PADDING = 0
    }

    abstract fun getPageId(): String

    abstract fun getPageMode(): Int

    open fun onShow(isAnimDelay: Boolean) {}

    open fun onHide() {}

    open fun onStart() {}

    open fun onStop() {}

    /** Removes the page's map elements. */
    open fun onDestroy() {
        searchMapElementControl.clear()
    }

    /** Moves the map's bottom padding (the logo and best view keep above it), sides by the offset. */
    protected fun setBottomPadding(bottom: Int, horizontal: Int) {
        // The current top padding is kept, or 0 when the map has none.
        val top = mMap.padding?.top ?: 0
        // setBottomPadding(200, 16) gives left and right 16, the top unchanged and bottom 200.
        mMap.setPadding(horizontal, top, horizontal, bottom)
    }
}
