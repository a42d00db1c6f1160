/*
 * Maps an order tab type to a creator that fetches that tab's view model from a
 * ViewModelStoreOwner through ViewModelProvider; createViewModel looks up the tab's creator and
 * returns null for any tab without one.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class OrderSelectorViewModelFactory {

    /**
     * Built on first access and holds a single entry, for HH_SELECTOR.
     */
    private val factories
            by lazy {
                mapOf(
                    OrderTabType.HH_SELECTOR to object : Creator {
                        // ViewModelProvider returns the instance already stored in the owner when
                        // there is one, so repeated calls with the same owner share one view
                        // model.
                        override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel = ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
                    }

                )
            }

    fun createViewModel(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        return factories[tabType]?.create(owner)
    }

    interface Creator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.SelectorViewModel?
    }
}
