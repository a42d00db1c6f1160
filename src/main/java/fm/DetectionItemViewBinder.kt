/*
 * Renders DetectionModels.Item rows for a multitype RecyclerView list. onCreateViewHolder inflates
 * a DetectionItemBinding kept on the holder, and onBindViewHolder reports a show event, fills the
 * title and content, and shows the action button only when its buttonText is non-empty. Tapping
 * the button opens a non-empty jumpUrl through SchemeRouter, then reports a click.
 */
package fm

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import am.DetectionModels

import bm.DetectionItemBinding

import cm.DetectionTracker as Tracker

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.TextUtil

import me.drakeet.multitype.ItemViewBinder

class DetectionItemViewBinder(private val mContext: Context) :
    ItemViewBinder<DetectionModels.Item, DetectionItemViewBinder.DetectionViewHolder>() {

    class DetectionViewHolder(val binding: DetectionItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): DetectionViewHolder {
        /**
         * Passing false leaves attaching the row to RecyclerView itself.
         */
        val binding = DetectionItemBinding.inflate(
            inflater,
            parent,
            false,
        )
        return DetectionViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DetectionViewHolder,
        item: DetectionModels.Item,
    ) {
        // Runs on every bind, so a recycled or rescrolled row is reported again.
        Tracker.trackShow(1, item.type)
        val binding = holder.binding
        with(binding) {
            txTitle.text = item.title
            txContent.text = TextUtil.textOrDefault(
                item.content,
                BusinessApi.getInstance().getDefaultText(),
            )
            if (!TextUtils.isEmpty(item.action?.buttonText)) {
                btSetting.apply {
                    setVisibility(ViewGroup.VISIBLE)
                    setTextColor(resources.getColor(R.color.color_333333))
                    text = item.action?.buttonText
                    setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_stroke_button)
                    setOnClickListener {
                        item.action?.jumpUrl?.let { jumpUrl ->
                            if (TextUtils.isEmpty(jumpUrl).not()) {
                                SchemeRouter.getInstance().open(mContext, jumpUrl)
                            }
                        }
                        // Reported even when no URL opens; a null buttonText is sent as an empty
                        // string.
                        Tracker.trackClick(1, item.type, item.action?.buttonText ?: "")
                    }
                }
            } else {
                // Recycled holders may carry a visible button from an earlier item, so this branch
                // must hide it.
                btSetting.setVisibility(ViewGroup.GONE)
            }
        }
    }
}
