/*
 * Binds detection items into RecyclerView rows for a multitype adapter. Each bind records a show
 * event with the item type and fills the title and content text. It shows a styled action button
 * only when the item's action has non-empty text; clicking it opens the action URL through the
 * scheme router, if a URL is present, and records a click.
 */
package fm

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import am.DetectionModels.Item as DetectionItem
import bm.DetectionItemBinding
import cm.DetectionTracker
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.statedetection.R
import me.drakeet.multitype.ItemViewBinder

class DetectionItemBinder(private val context: Context) : ItemViewBinder<DetectionItem, DetectionItemBinder.Holder>() {
    class Holder(val binding: DetectionItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(DetectionItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, item: DetectionItem) {
        // This runs on every bind, so a row that scrolls back into view records another show
        // event.
        DetectionTracker.trackShow(1, item.type)
        val binding = holder.binding
        binding.txTitle.text = item.title
        binding.txContent.text = item.content
        // A null action or null text counts as empty here, so the button stays hidden.
        if (!TextUtils.isEmpty(item.action?.text)) {
            binding.btSetting.visibility = View.VISIBLE
            binding.btSetting.setTextColor(binding.btSetting.resources.getColor(R.color.white))
            binding.btSetting.text = item.action?.text
            binding.btSetting.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            binding.btSetting.setOnClickListener {
                item.action?.url?.let { url ->
                    SchemeRouter.instance()
                        .open(context, url)
                }
                // The click is recorded even when the URL is null and nothing is opened.
                DetectionTracker.trackClick(1, item.type, item.action?.text.orEmpty())
            }
        } else {
            // Holders are recycled, so the button must be hidden explicitly or a row without an
            // action would keep an earlier row's button.
            binding.btSetting.visibility = View.GONE
        }
    }
}
