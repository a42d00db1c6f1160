/*
 * Maps an OrderTabType to a factory that builds that tab's fragment.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.fragment.app.Fragment

import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantListFragment

class OrderSelectorFragmentFactory {
    // 扩展时添加新类型映射
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : FragmentFactory {
                override fun create(): InstantListFragment = InstantListFragment()
            }
        )
    }

    /**
     * Returns null for any tab type that has no entry in the map.
     */
    fun createFragment(tabType: OrderTabType): InstantListFragment? {
        return factories[tabType]?.create()
    }

    interface FragmentFactory {
        fun create(): Fragment
    }
}
