/*
 * Shows the instant-grab tab as one TextView whose text is the size of the view model's order
 * list, updated through LiveData while the fragment's view lives.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.OrderSelectorViewModelFactory

/** The instant-grab tab: shows how many orders its view model holds. */
class InstantListFragment : Fragment() {
    /**
     * Set in onCreateView and null before the view is first created; other classes can read it but
     * only this class writes it.
     */
    var viewModel: InstantOrderListViewModel? = null
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context)
        // Asks the factory for the view model of the HH_SELECTOR type, passing this fragment.
        viewModel = OrderSelectorViewModelFactory().createViewModel(OrderTabType.HH_SELECTOR, this)
        // viewLifecycleOwner ends the observation when the view is destroyed, so a recreated view
        // does not keep old observers; a list of three orders shows "3".
        viewModel?.orders?.observe(viewLifecycleOwner) { text.text = it.size.toString() }
        return text
    }
}
