/*
 * Shows each detection setting item as a row with a title, a message formatted with the country
 * code and an action button, and records a show event on each bind. Tapping the button records a
 * click and registers a listener with the activity stack. When that listener's onReady runs, a
 * success toast appears and the constructor callback gets the row's position.
 */
package km

import am.DetectionModels as DetectionItems
import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bm.SettingBinding
import cm.DetectionTracker as Tracker
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import me.drakeet.multitype.ItemViewBinder
import ph.ActivityCallbacks
import ph.ActivityStack

class DetectionSettingAdapter(val callback: (Int) -> Unit) : ItemViewBinder<DetectionItems.Item, DetectionSettingAdapter.SettingHolder>() {
    class SettingHolder(val binding: SettingBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SettingHolder {
        val binding = SettingBinding.inflate(inflater, parent, false)
        return SettingHolder(binding)
    }

    override fun onBindViewHolder(holder: SettingHolder, item: DetectionItems.Item) {
        // This runs on every bind, so a recycled or rebound row records its show event again.
        Tracker.trackShow(0, item.type)

        holder.binding.run {
            txTitle.text = item.title
            txContent.text = TextUtil.format(item.content, BusinessApi.instance().countryCode())
            btSetting.text = item.action?.text

            btSetting.setOnClickListener {
                // Ignore rapid repeated taps
                if (!ClickUtil.isFastClick()) {
                    // The position is read at tap time, not at bind time, so it gives the row's
                    // place when tapped.
                    showSuccess(holder.adapterPosition)
                    // A missing action text is recorded as an empty string.
                    Tracker.trackClick(0, item.type, text = item.action?.text ?: "")
                }
            }
        }
    }

    override fun onBindViewHolder(holder: SettingHolder, item: DetectionItems.Item, payloads: List<Any>) {
        super.onBindViewHolder(holder, item, payloads)
    }

    private fun showSuccess(position: Int) {
        ActivityStack.instance().addCallback(object : ActivityCallbacks.Listener {
            override fun onReady(activity: Activity?) {
                ToastUtil.show(
                    R.string.hh_state_detection_new_state_detect_message_notify_success
                )
                // This is the position passed to showSuccess, fixed when the tap happened.
                callback.invoke(position)
            }

            override fun onIdle(activity: Activity?) {}
        })
    }
}
