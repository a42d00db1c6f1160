package com.didi.sdk.business.core.broadorder.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.didi.sdk.business.core.broadorder.model.BroadOrderCheatModel
import com.didi.sdk.tools.widgets.KfTextView

/**
 * A grab or invite button of an order: each press starts a new cheat model for the order, which
 * the click handler reads and hands to the request.
 */
class AntiCheatTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KfTextView(context, attrs) {

    var orderId: String? = null

    /** What the check gathered for the latest press; null before any press. */
    var cheatModel: BroadOrderCheatModel? = null
        private set

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN makes a new model, so moves and the release keep the same one; the next
        // press replaces it.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            cheatModel = BroadOrderCheatModel()
        }
        // The event is still passed on, so the normal click handling runs after the model is set.
        return super.onTouchEvent(event)
    }
}
