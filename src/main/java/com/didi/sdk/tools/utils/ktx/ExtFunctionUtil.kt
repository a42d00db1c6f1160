/*
 * Extension helpers that turn resource ids into strings, colors, dimensions, drawables and
 * inflated views through the application context, and that look up ViewModels. They are members of
 * this class, so callers need an instance in scope. The Int inflate and ViewGroup inflateView
 * helpers share one lazily created inflater.
 */
package com.didi.sdk.tools.utils.ktx

import gl0.AppContext
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    companion object {
        /**
         * 静态app context获取layoutInflater
         */
        @JvmStatic
        private val layoutInflater by lazy {
            // Built on first inflate, so the application context must be available by then.
            LayoutInflater.from(AppContext.getAppContext())
        }
    }

    /**
     * When attachToParent is true, LayoutInflater returns the parent, not the inflated root.
     */
    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
        layoutInflater.inflate(this, parent, attachToParent)

    /**
     * Ids of zero or below give an empty string instead of a lookup.
     */
    fun Int.getString(): String = if (this <= 0) "" else AppContext.getAppContext().getString(this)

    fun Int.getStringFormat(vararg params: Any?): String =
        if (this <= 0) "" else AppContext.getAppContext().resources.getString(this, *params)

    /**
     * A non-positive id yields 0, which equals fully transparent and cannot be told apart from it.
     */
    @ColorInt
    fun Int.getColor() =
        if (this <= 0) 0 else AppContext.getAppContext().resources.getColor(this)

    /**
     * Unlike the string and color helpers, this has no guard for non-positive ids.
     */
    fun Int.getDimensionPixelSize() =
        AppContext.getAppContext().resources.getDimensionPixelSize(this)

    /**
     * The provider returns the owner's existing instance, yet configLiveData runs on every call.
     */
    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T =
        ViewModelProvider(owner).get(T::class.java).apply(configLiveData)

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T =
        getViewModel(this, configLiveData)


    /**
     * Uses system display metrics and truncates: 3 at density 1.5 gives 4.5, returned as 4.
     */
    fun Number.dpToPx(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

    fun Int.getDrawable(): Drawable =
        AppContext.getAppContext().resources.getDrawable(this)

    /**
     * Null or unparsable input, such as "#zz", returns default.
     */
    @ColorInt
    fun String?.getColor(@ColorInt default: Int = Color.TRANSPARENT): Int =
        if (this == null) default else runCatching { Color.parseColor(this) }.getOrDefault(default)


    /**
     * ViewGroup便捷的layout inflater
     */
    fun <T : View> ViewGroup.inflateView(@LayoutRes layout: Int, attachToParent: Boolean = false) =
        layoutInflater.inflate(layout, this, attachToParent) as T
}
