/*
 * Records the detail card's measured height once it has been laid out. On its first global layout
 * callback the listener unregisters itself, stores the layout height into the detail info, logs
 * it, and broadcasts the map-refresh action with the detail info attached as an extra.
 */
package com.didi.sdk.business.core.sfc.pre

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.core.sfc.pre.model.SFCTravelBeforeDetailInfo
import com.didi.sdk.foundation.tools.BroadcastUtil

class TravelBeforeDetailLayoutListener(val layout: ConstraintLayout,
                                 val detailInfo: SFCTravelBeforeDetailInfo?,
                                 val fragment: SFCBaseTravelBeforeDetailFragment) : ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Only the first layout pass is needed to measure the card
        layout.run {
            // Inside run, plain this is the layout, so the listener must be named through this@ to
            // be removed.
            viewTreeObserver?.removeOnGlobalLayoutListener(this@TravelBeforeDetailLayoutListener)
        }
        // When detailInfo is null the height is not stored, but the log and broadcast still run.
        detailInfo?.setCardHeight(layout.height)
        AppLogger.getInstance().log(fragment.getLogTag(), "onGlobalLayout： mTravelBeforeCardLayout height = ${layout.height}")
        // Ask the map to refresh with the updated detail info
        BroadcastUtil.sendBroadcast("action_travel_before_detail_refresh_map", { intent ->
            intent.putExtra("bundle_data_travel_before_detail", detailInfo)
        })
    }
}
