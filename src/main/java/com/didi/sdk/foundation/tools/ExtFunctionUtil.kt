/*
 * Extension helpers that fetch ViewModels, convert dp to pixels, parse colors and read resources
 * and layouts through AppContext.getAppContext2(). They are members of ExtFunctionUtil, so callers
 * need an instance in scope, e.g. with(ExtFunctionUtil()) { ... }.
 */
package com.didi.sdk.foundation.tools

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
        @JvmStatic
        private val layoutInflater by lazy {
            LayoutInflater.from(
                AppContext.getAppContext2()
            )
        }
    }

    inline fun <reified T : ViewModel> getViewModel(
        owner: ViewModelStoreOwner,
        configLiveData: T.() -> Unit = {}
    ): T {
        // ViewModelProvider returns the owner's existing instance when there is one, so
        // configLiveData runs on every call, even for a reused ViewModel.
        return ViewModelProvider(owner).get(T::class.java).apply {
            configLiveData(this)
        }
    }

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T =
        ViewModelProvider(this).get(T::class.java).apply {
            configLiveData(this)
        }

    /**
     * dp to px
     */
    fun Number.dpToPx(): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

    @ColorInt
    fun String?.parseColor(@ColorInt default: Int = Color.TRANSPARENT): Int =
        this?.let {
            runCatching {
                Color.parseColor(it)
            }.getOrDefault(default)
        } ?: default

    @ColorInt
    fun Int.getColor(): Int {
        // Ids of zero or below return transparent instead of a lookup.
        return if (this > 0) AppContext.getAppContext2().resources.getColor(this) else Color.TRANSPARENT
    }

    fun Int.getString(): String {
        return if (this > 0) AppContext.getAppContext2().getString(this) else ""
    }

    fun Int.getFormattedString(vararg params: Any?): String {
        return if (this > 0) AppContext.getAppContext2().resources.getString(this, *params) else ""
    }

    fun Int.getDrawable(): Drawable {
        // Unlike getColor, there is no id guard here, so an invalid id makes the resource lookup
        // throw.
        return AppContext.getAppContext2().resources.getDrawable(this)
    }

    fun Int.getDimensionPixelSize(): Int {
        return AppContext.getAppContext2().resources.getDimensionPixelSize(this)
    }

    fun Int.inflate(
        parent: ViewGroup? = null,
        attachToParent: Boolean = false
    ): View = layoutInflater.inflate(this, parent, attachToParent)

    fun <T : View> ViewGroup.inflateTyped(
        @LayoutRes layout: Int,
        attachToParent: Boolean = false
    ): T = layoutInflater.inflate(layout, this, attachToParent) as T
}
