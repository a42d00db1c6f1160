/*
 * Supplies the default order tab types, a list holding only HH_SELECTOR.
 */
package ordertab

import com.didi.sdk.business.core.orderselector.constants.OrderTabType

class OrderTabTypeProvider {

    companion object {
        fun defaultTabTypes(): List<OrderTabType> {
            return listOf<OrderTabType>(OrderTabType.HH_SELECTOR)
        }
    }
}
