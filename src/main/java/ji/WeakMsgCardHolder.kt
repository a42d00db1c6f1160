/*
 * View holder for a message card in the home list. `create` inflates the card layout and may
 * restyle it, and the view fields are looked up once during construction. `bindMsg` copies the
 * title, text and button label from a `HomeMsg` and keeps that message. `onClick` acts on the kept
 * message: the button opens the bottom URL through `SchemeRouter`, while a tap elsewhere on the
 * item goes through the base class's `jumpFromBottom`.
 */
package ji

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.AppContext2
import com.didi.sdk.tools.widgets.KfTextView
import dn.ShapeBackground
import pu.ShapeSpec

open class WeakMsgCardHolder(itemView: View) : BaseMsgHolder(itemView), View.OnClickListener {
    companion object {
        @JvmStatic
        protected val LAYOUT_ID = R.layout.hh_home_layout_weak_msg_cardview

        fun create(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.ViewHolder {
            return layoutInflater.inflate(LAYOUT_ID, root, false).let {
                WeakMsgCardHolder(it).apply {
                    // `applyStyle` runs only after the constructor has finished, so the view
                    // fields declared lower in the class body are already set.
                    applyStyle()
                }
            }
        }
    }

    /**
     * Returns at once unless styling is enabled. Otherwise it recolors the three texts and gives
     * the card and the button gradient shape backgrounds, passing a drawable resource along with
     * each spec.
     */
    fun applyStyle() {
        if (!BusinessApi.get().isStyleEnabled()) {
            return
        }

        val context: Context = BusinessApi.get().getAppContext()

        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))
        contentView.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))

        btn.setTextColor(ContextCompat.getColor(context, R.color.color_793F03))

        val cardSpec = ShapeSpec.Builder()
            .radiusDp(12)
            .strokeColor(ContextCompat.getColor(context, R.color.color_F7DDB7))
            .strokeWidthDp(1)
            .colorStart(ContextCompat.getColor(context, R.color.color_FFF9E5))
            .colorEnd(ContextCompat.getColor(context, R.color.color_FEFCF7))
            .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        ShapeBackground.applyBackground(cardView, R.drawable.hh_home_shape_home_msg_card_bg, false, cardSpec)

        val btnSpec = ShapeSpec.Builder()
            .radiusDp(6)
            .strokeColor(ContextCompat.getColor(context, R.color.color_F7DDB7))
            .strokeWidthDp(1)
            .colorStart(ContextCompat.getColor(context, R.color.white))
            .colorEnd(ContextCompat.getColor(context, R.color.white))
            .orientation(GradientDrawable.Orientation.TOP_BOTTOM)
            .build()
        ShapeBackground.applyBackground(btn, R.drawable.hh_home_shape_bg_motorcade_click_view, false, btnSpec)
    }

    /**
     * Last bound message. It is null until the first `bindMsg` and is read by `onClick`.
     */
    private var _msgHH: HomeMsg? = null

    private val cardView = itemView.findViewById<LinearLayout>(R.id.weak_msg_card_container)

    private val btn = itemView.findViewById<KfTextView>(R.id.weak_msg_btn).apply {
        setOnClickListener(this@WeakMsgCardHolder)
    }

    private val titleView = itemView.findViewById<KfTextView>(R.id.weak_msg_title)

    private val contentView = itemView.findViewById<KfTextView>(R.id.weak_msg_content)

    init {
        itemView.setOnClickListener(this)
    }

    override fun bindMsg(msgHH: HomeMsg) {
        // Skips the work when the new message equals the current one by `HomeMsg`'s `equals`, so
        // repeated binds during scrolling leave the views untouched.
        if (_msgHH == msgHH) {
            return
        }

        _msgHH = msgHH

        titleView.text = msgHH.mTitle

        contentView.text = msgHH.mText

        // A missing or empty bottom label leaves the button's earlier text in place, whether it
        // came from the layout or from a previous message.
        if (!TextUtils.isEmpty(msgHH.mBottom?.mText)) {
            btn.text = msgHH.mBottom?.mText
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.weak_msg_btn -> {
                // A null message, bottom section or URL makes a button tap do nothing.
                _msgHH?.mBottom?.apply {
                    mUrl?.also {
                        SchemeRouter.instance().navigate(AppContext2.getAppContext().applicationContext, it)
                    }
                }
            }
            // This relies on `bindMsg` having run; while `_msgHH` is still null, `!!` throws
            // `NullPointerException`.
            itemView.id -> _msgHH!!.apply {
                jumpFromBottom(this)
            }
        }
    }
}
