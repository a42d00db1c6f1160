/*
 * Binds each car option of a multitype list to a TextView inflated from a shared item layout,
 * showing its title and selected state and passing taps to the given callback.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import items.SelectItems
import me.drakeet.multitype.ItemViewBinder

/** A car of the travel-confirm dialog: its title, shown selected or not; a tap reports the car. */
class CarItemBinder(private val onClick: (SelectItems.CarOption) -> Unit) :
    ItemViewBinder<SelectItems.CarOption, CarItemBinder.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.hh_sfc_select_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: SelectItems.CarOption) {
        holder.textView.text = item.carItem.title
        holder.textView.isSelected = item.selected
        /**
         * The listener is set again on every bind, so a recycled holder reports the item it now
         * shows.
         */
        holder.textView.setOnClickListener { onClick(item) }
    }
}
