package com.didi.onefloat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import pa.FloatConfig

/** The view that floats over a screen's content; it does not move with the finger. */
class FloatView(context: Context) : FrameLayout(context) {

    /** Shows the config's custom view or layout, in its custom place when it has one. */
    fun setFloatConfig(config: FloatConfig) {
        removeAllViews()
        val custom = config.contentView
        if (custom != null) {
            (custom.parent as? ViewGroup)?.removeView(custom)
            addView(custom)
        } else if (config.layoutRes != 0) {
            // A layoutRes of 0 means no layout; with attachToRoot true the inflated view is added
            // here directly.
            LayoutInflater.from(context).inflate(config.layoutRes, this, true)
        }
        // Without custom params the current layout params stay.
        config.customParams?.let { layoutParams = it }
    }

    /** Keeps the floating view above the content it was added to. */
    fun onAttached() {
        bringToFront()
    }

    fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
    }

    /**
     * Always false: this view does not move with the finger.
     */
    fun isDragging(): Boolean = false
}
