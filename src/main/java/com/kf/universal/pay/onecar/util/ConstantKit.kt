package com.kf.universal.pay.onecar.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ConstantKit {

    /**
     * Loads url into view with Glide; a blank url clears the view.
     */
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) {
        // A null, empty or whitespace-only url clears any earlier image, so a reused view shows
        // nothing stale.
        if (url.isNullOrBlank()) {
            view.setImageDrawable(null)
        } else {
            Glide.with(context).load(url).into(view)
        }
    }
}
