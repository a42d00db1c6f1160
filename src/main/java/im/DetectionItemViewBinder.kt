/*
 * Binds detection items into a multitype RecyclerView list: onCreateViewHolder inflates a
 * view-binding layout, and onBindViewHolder fills the title, the content and a settings button
 * whose tap opens the system settings screen. Show and click events go to DetectionTracker with
 * the constant 1 and the item's type.
 */
package im

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import am.DetectionModels as DetectionModel
import bm.DetectionItemBinding
import cm.DetectionTracker
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.tools.utils.SettingsUtils
import me.drakeet.multitype.ItemViewBinder

class DetectionItemViewBinder : ItemViewBinder<DetectionModel.Item, DetectionItemViewBinder.DetectionViewHolder>() {

    override fun onBindViewHolder(holder: DetectionViewHolder, item: DetectionModel.Item) {
        // Runs on every bind, so a row scrolled off and rebound is reported as shown again.
        DetectionTracker.trackShow(1, item.type)
        holder.binding.apply {
            txTitle.text = item.title
            txContent.text = item.content

            btSetting.apply {
                // Visibility, colour and background are set on each bind so a recycled holder ends
                // with this style whatever it showed before.
                visibility = View.VISIBLE
                setTextColor(resources.getColor(R.color.white))
                text = item.button?.text
                setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
                setOnClickListener {
                    onSettingClick(item, it)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): DetectionViewHolder {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return DetectionViewHolder(DetectionItemBinding.inflate(inflater, parent, false))
    }

    class DetectionViewHolder(val binding: DetectionItemBinding) : RecyclerView.ViewHolder(binding.root)


    private fun onSettingClick(item: DetectionModel.Item, view: View) {
        SettingsUtils.startSettings(BusinessApi.getInstance().getAppContext(), null)
        val type = item.type
        /**
         * A missing button or button text is reported as an empty string rather than null.
         */
        val text = item.button?.text ?: ""
        DetectionTracker.trackClick(1, type, text)
    }
}
