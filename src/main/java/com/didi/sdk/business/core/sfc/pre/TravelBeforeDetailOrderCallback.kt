/*
 * Finishes the presenter's detail fragment when the order state handler reports an order change;
 * failures are ignored.
 */
package com.didi.sdk.business.core.sfc.pre

import dh.OrderStateHandler
import eh.OrderInfo

class TravelBeforeDetailOrderCallback(val presenter: SFCTravelBeforeDetailPresenter) : OrderStateHandler.Callback {
    override fun onOrderChanged(orderI: OrderInfo) {
        (SFCTravelBeforeDetailPresenter.accessView(presenter) as SFCBaseTravelBeforeDetailFragment?)?.finish()
    }

    override fun onFailed() {

    }
}
