package com.didi.sdk.tools.utils

import android.widget.ImageView

/** What an image view shows: nothing yet or a loaded picture. */
object ImageUtil {
    const val STATE_EMPTY = 0
    const val STATE_LOADED = 1

    /** The view's state: loaded once it holds a drawable. */
    @JvmStatic
    fun stateOf(view: ImageView): Int = if (view.drawable != null) STATE_LOADED else STATE_EMPTY

    /**
     * Only STATE_LOADED counts; any other value, unknown ones included, reads as not loaded.
     */
    @JvmStatic
    fun isLoaded(state: Int): Boolean = state == STATE_LOADED
}
