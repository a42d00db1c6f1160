package binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import items.SelectItems
import me.drakeet.multitype.ItemViewBinder

/**
 * A seat count of the travel-confirm dialog. Counts up to disableCount are shown disabled and take
 * no tap; a tap on another reports it.
 */
class SeatItemBinder(private val disableCount: Int, private val onClick: (SelectItems.SeatOption) -> Unit) :
    ItemViewBinder<SelectItems.SeatOption, SeatItemBinder.Holder>() {

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder =
        Holder(inflater.inflate(R.layout.hh_sfc_select_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, item: SelectItems.SeatOption) {
        /**
         * For example, with disableCount 2, counts 1 and 2 are disabled and 3 and up are enabled.
         */
        val enabled = item.seatCount > disableCount
        holder.textView.text = item.seatCount.toString()
        holder.textView.isEnabled = enabled
        holder.textView.isSelected = item.selected
        /**
         * A disabled row gets a null listener because the holder may be reused from an enabled
         * row.
         */
        holder.textView.setOnClickListener(if (enabled) View.OnClickListener { onClick(item) } else null)
    }
}
