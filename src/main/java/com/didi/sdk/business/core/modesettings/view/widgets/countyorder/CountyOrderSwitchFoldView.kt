/*
 * Shows a one-line county order entry, filled from a CountyOrder.CountyRegion, that opens the
 * region's URL through SchemeRouter when tapped. The constructor inflates the layout and grabs the
 * title view. Each updateView call then either hides the whole view or shows the title and
 * attaches a click handler bound to that region. Clicks go through onSwitchClick, which drops
 * rapid repeats before routing.
 */
package com.didi.sdk.business.core.modesettings.view.widgets.countyorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.CountyOrder
import com.didi.sdk.foundation.tools.setTextOrGone
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.widgets.KfTextView

class CountyOrderSwitchFoldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val mTitleTv: KfTextView

    init {
        val view = LayoutInflater.from(context)
            .inflate(
                R.layout.hh_modesettings_layout_county_order_switch_fold, this
            )
        // Inflating with this as root attaches the layout to this LinearLayout, so the lookup is
        // done on the returned view.
        mTitleTv = view.findViewById(R.id.county_order_switch_fold_title_tv)
    }

    fun updateView(region: CountyOrder.CountyRegion?) {
        // Hidden when a region is given but marked not to show, or when TextUtil finds the title
        // empty.
        if ((region != null && !region.isShow) || TextUtil.isEmpty(region?.countyInfo?.title)) {
            visibility = GONE
            return
        }

        visibility = VISIBLE
        mTitleTv.setTextOrGone(region?.countyInfo?.title)
        // The listener is replaced on each update, so a click always uses the region from the
        // latest call.
        setOnClickListener {
            onSwitchClick(region)
        }
    }


    private fun onSwitchClick(region: CountyOrder.CountyRegion?) {
        // Fast repeat taps, as judged by ClickUtil, are ignored so the scheme is not opened twice.
        if (ClickUtil.isFastClick()) {
            return
        }

        // Nothing is opened when the region, its county info or its URL is missing or empty.
        region?.countyInfo?.url?.takeIf { !TextUtil.isEmpty(it) }?.let { url ->
            SchemeRouter.getInstance().openScheme(context, url)
        }
    }
}
