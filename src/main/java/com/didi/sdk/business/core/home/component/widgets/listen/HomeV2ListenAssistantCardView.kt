/*
 * Inflates the card's layout into itself and gives static helpers that read or set its views'
 * visibility by id. isListenHidden checks only the normal card, while showListenCard makes both
 * the top bar and the normal card visible.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.core.home.R

/** The home listen-assistant card: a top bar and the normal card, hidden while the network is up. */
class HomeV2ListenAssistantCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        // With attachToRoot true, the layout's views become children of this FrameLayout, so the
        // ids below are found through the card itself.
        LayoutInflater.from(context).inflate(R.layout.hh_home_v2_listen_assistant_card_view, this, true)
    }

    companion object {
        @JvmStatic
        fun isListenHidden(view: HomeV2ListenAssistantCardView): Boolean =
            view.findViewById<View>(R.id.listen_card_normal).visibility == View.GONE

        @JvmStatic
        fun showListenCard(view: HomeV2ListenAssistantCardView) {
            // Both views are set to VISIBLE, even if only one of them was GONE.
            view.findViewById<View>(R.id.listen_assistant_top_view).visibility = View.VISIBLE
            view.findViewById<View>(R.id.listen_card_normal).visibility = View.VISIBLE
        }
    }
}
