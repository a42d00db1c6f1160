package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppContextHolder

/** The screen's size in px. */
object ScreenUtil {
    /**
     * Resources.getSystem() gives the whole display's width, not a window's or a view's, and needs
     * no context.
     */
    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
}

/** A colour resource's value. */
fun colorOf(@ColorRes res: Int): Int = ContextCompat.getColor(AppContextHolder.context(), res)
