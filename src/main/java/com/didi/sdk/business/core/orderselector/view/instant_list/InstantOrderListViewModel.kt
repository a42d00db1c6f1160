package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.MutableLiveData
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity

/** The instant-grab order list of the selector. */
class InstantOrderListViewModel : OrderSelectorActivity.SelectorViewModel() {
    /**
     * Starts as an empty list, so an observer sees a count of 0 at once.
     */
    val orders = MutableLiveData<List<Any>>(emptyList())
}
