/*
 * Kotlin extension helpers for Android UI code. They get and configure ViewModels, inflate
 * layouts, convert dp to pixels, and read strings, colors, drawables and dimensions through
 * AppContext2.getAppContext(). They also parse color strings with fallbacks, fill and round a
 * GradientDrawable, set TextView text with empty-text handling, and guard Navigation calls from
 * fragments. Several resource helpers treat an id of zero or below as absent and return an empty
 * or zero value. The navigation helpers first check the fragment with isInValid and turn any
 * exception into a null result.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.isValidLatLng
import kotlin.math.max
import kotlin.math.min

/**
 * Delegates with the receiver as owner, so the ViewModel is scoped to this Activity, Fragment or
 * other store owner.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}): T =
    getViewModel(this, configLiveData)

inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}): T {
    // The provider returns the instance already stored for this owner and class, and creates one
    // only on the first request, so configLiveData runs on every call, including on an existing
    // instance.
    val model = ViewModelProvider(owner)[T::class.java]
    model.configLiveData()
    return model
}

/**
 * The cast to T is unchecked, so a wrong T shows up as a ClassCastException where the caller uses
 * the result. With attachToParent true, LayoutInflater returns the parent rather than the inflated
 * root.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> View.inflate(@LayoutRes layout: Int, parent: ViewGroup? = null, attachToParent: Boolean = false): T {
    return LayoutInflater.from(context).inflate(layout, parent, attachToParent) as T
}

@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T {
    return LayoutInflater.from(context).inflate(layout, this, attachToParent) as T
}

// Inflates this layout id with the application context
@Suppress("UNCHECKED_CAST")
fun <T : View> Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false): T {
    // Views are inflated against the application context, not the context of any parent or
    // Activity.
    return LayoutInflater.from(AppContext2.getAppContext()).inflate(this, parent, attachToParent) as T
}

/**
 * Uses the system display density, and toInt truncates: at density 1.5, 3 dp gives 4.5, which
 * becomes 4 px.
 */
fun Number.dpToPx(): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()
}

/**
 * Same conversion as dpToPx but keeps the fraction, so 3 dp at density 1.5 stays 4.5f.
 */
fun Number.dpToPxFloat(): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
}

/**
 * A non-positive id returns an empty string without any resource lookup.
 */
fun Int.getString(): String = if (this <= 0) "" else AppContext2.getAppContext().getString(this)

fun Int.getFormatString(vararg params: Any?): String {
    if (this <= 0) {
        return ""
    }
    // Each entry of params is passed as a format argument to the string resource.
    return AppContext2.getAppContext().resources.getString(this, *params)
}

/**
 * A non-positive id gives 0, which is the fully transparent color int.
 */
fun Int.getColorCompat(): Int =
    if (this <= 0) 0 else ContextCompat.getColor(AppContext2.getAppContext(), this)

@JvmOverloads
fun Int.getDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    // A missing drawable returns null before any tint is applied.
    val drawable = ContextCompat.getDrawable(AppContext2.getAppContext(), this) ?: return null
    if (colorInt == null) return drawable
    // mutate keeps the tint from reaching other drawables loaded from the same resource that share
    // its state.
    val mutable = drawable.mutate()
    DrawableCompat.setTint(mutable, colorInt)
    return mutable
}

@Suppress("NOTHING_TO_OVERLOAD")
@JvmOverloads
fun Int.getDrawable2(alpha: Float): Drawable? {
    val drawable = ContextCompat.getDrawable(AppContext2.getAppContext(), this) ?: return null
    val mutable = drawable.mutate()
    // Alpha is clamped to 0..1 and scaled to 0..255: 0.5 gives 127 (127.5 truncated), and 1.7
    // gives 255.
    val a = (max(min(alpha, 1f), 0f) * 255).toInt()
    mutable.alpha = a
    return mutable
}

@JvmOverloads
fun Int.getDrawableTintRes(@ColorRes colorResId: Int? = null): Drawable? {
    val drawable = ContextCompat.getDrawable(AppContext2.getAppContext(), this) ?: return null
    if (colorResId == null) return drawable
    val mutable = drawable.mutate()
    // The color resource is resolved through getColorCompat, so a non-positive colorResId tints
    // with 0.
    DrawableCompat.setTint(mutable, colorResId.getColorCompat())
    return mutable
}

/**
 * Unlike the helpers above, this does no id check, so an unknown id makes Resources throw
 * NotFoundException.
 */
fun Int.getDimenPixelSize(): Int = AppContext2.getAppContext().resources.getDimensionPixelSize(this)

/**
 * Parses this string as a color; returns [default] if it is null or cannot be parsed.
 */
fun String?.parseColor(@ColorInt default: Int = Color.TRANSPARENT): Int {
    if (this == null) return default
    return try {
        Color.parseColor(this)
    } catch (e: Throwable) {
        default
    }
}

/**
 * Parses this string as a color; falls back to the color resource [default].
 */
fun String?.parseColorWithRes(@ColorRes default: Int = android.R.color.transparent): Int {
    if (this == null) return default.getColorCompat()
    // The fallback color is resolved eagerly, even when parsing succeeds.
    return runCatching { Color.parseColor(this) }.getOrDefault(default.getColorCompat())
}

/**
 * Builds an HTML [Spanned] from this text in the given [color];
 * returns an empty [Spanned] if none can be built.
 */
fun String?.parseColoredHtml(color: String): Spanned {
    // A null result from TextUtil.getColoredHtml leads to an empty SpannableString. Otherwise the
    // HTML is parsed in legacy mode.
    val html = TextUtil.getColoredHtml(this, color)
    return html?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
        ?: SpannableString("")
}

fun String?.highlightKeywords(
    targetSymbol: String,
    @ColorInt color: Int
): Spannable {
    // A null receiver skips TextUtil and returns an empty SpannableString.
    return this?.let { TextUtil.highlightKeywords(it, targetSymbol, color) }
        ?: SpannableString("")
}

/**
 * 设置LinearGradient
 *
 * @param colorStrList 存储颜色的list，包含起始与结束的颜色
 * @param gradientOrientation 渐变方向 {@link GradientDrawable.Orientation#LEFT_RIGHT}
 */
@JvmOverloads
fun GradientDrawable.updateBackgroundDrawable(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // With fewer than two entries, only the first entry (if any) becomes a solid fill. A null or
    // empty list leaves the current fill as it is.
    if (colorStrList == null || colorStrList.size < 2) {
        colorStrList?.getOrNull(0)?.let {
            // parseColor(0) maps an unparseable or null entry to 0, so ["oops"] gives a
            // transparent fill.
            setColor(it.parseColor(0))
        }
        // cornerRadii takes x and y pairs for the corners in the order top-left, top-right,
        // bottom-right, bottom-left. Each corner repeats its radius, which makes it circular.
        orientation = gradientOrientation
        //设置圆角半径
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    } else {
        // Each entry is a gradient stop. A null or unparseable entry becomes a transparent stop,
        // so ["#FF0000", null] fades from red to transparent.
        colors = colorStrList.map { it.parseColor(0) }.toIntArray()
        orientation = gradientOrientation
        //设置圆角半径
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
    }
    // Returns the receiver so the calls can be chained.
    return this
}

// A single color is set when start and end are equal, otherwise a two-color gradient
@JvmOverloads
fun GradientDrawable.setGradientColors(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
): GradientDrawable {
    // Equal colors, including the default where endColor equals startColor, give a solid fill
    // instead of a two-stop gradient.
    if (startColor == endColor) {
        setColor(startColor)
    } else {
        colors = intArrayOf(startColor, endColor)
    }
    orientation = gradientOrientation
    // Uses the same corner order as updateBackgroundDrawable.
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
    return this
}

/**
 * Sets [str] and applies [styleSetter]; when it is empty, clears the text
 * and applies [emptyStyleSetter] instead.
 */
@JvmOverloads
fun TextView.setTextWithFallback(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null,
    emptyStyleSetter: ((TextView) -> Unit)? = null
): Any? {
    // A null str, or one that TextUtil.isEmpty rejects, takes the fallback path. The result is str
    // when text was set; otherwise it is the emptyStyleSetter result, or null when no
    // emptyStyleSetter was given.
    return str?.takeUnless { TextUtil.isEmpty(it.toString()) }?.also {
        text = it
        styleSetter?.invoke(this)
    } ?: run {
        text = ""
        emptyStyleSetter?.invoke(this)
    }
}

/**
 * Sets [str], applies [styleSetter] and shows the view; hides it when [str] is empty.
 */
@JvmOverloads
fun TextView.setTextOrGone(str: CharSequence?, styleSetter: ((TextView) -> Unit)? = null): Any {
    // The view is made visible only after styleSetter has run. The result is str on success, or
    // Unit when the view is hidden.
    return str?.takeUnless { TextUtil.isEmpty(it.toString()) }?.also {
        text = it
        styleSetter?.invoke(this)
        visibility = View.VISIBLE
    } ?: run {
        visibility = View.GONE
    }
}

/**
 * A fragment counts as invalid when it is null, being removed, or not added.
 */
fun Fragment?.isInValid(): Boolean = this == null || isRemoving || !isAdded

/**
 * Returns Unit when navigate completes. It returns null when the fragment is invalid or when any
 * exception is thrown, such as a missing NavController or an action unknown from the current
 * destination.
 */
fun Fragment?.navigateSafely(navDirections: NavDirections): Unit? = runCatching {
    this?.takeUnless { it.isInValid() }?.findNavController()?.navigate(navDirections)
}.getOrNull()

// Skips navigation when the current destination already is the target
fun Fragment?.navigateToDestination(
    @IdRes resId: Int,
    @Nullable args: Bundle? = null
): Unit? = runCatching {
    // When the current destination id equals resId, the chain stops and the result is null, so the
    // same screen is not pushed twice.
    this?.takeUnless { it.isInValid() }?.findNavController()
        ?.takeUnless { it.currentDestination?.id == resId }
        ?.navigate(resId, args)
}.getOrNull()

fun Fragment?.popBackStackOrNull(): Boolean? = runCatching {
    // Returns false when nothing was popped, and null when the fragment is invalid or the call
    // threw.
    this?.takeUnless { it.isInValid() }?.findNavController()?.popBackStack()
}.getOrNull()

fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? = runCatching {
    // With inclusive true, destinationId itself is popped as well.
    this?.takeUnless { it.isInValid() }?.findNavController()?.popBackStack(destinationId, inclusive)
}.getOrNull()

fun MapServiceProvider.Poi?.isInvalidLocation(): Boolean {
    // A null Poi, or coordinates that isValidLatLng rejects, count as invalid.
    return this == null || !this.latitude.isValidLatLng(this.longitude)
}

// Resolves the Activity from the view's context, also when wrapped once in a ContextWrapper
fun View?.getActivity(): Activity? = when (this?.context) {
    is Activity -> this!!.context as Activity
    is ContextWrapper -> (this!!.context as ContextWrapper).baseContext as? Activity
    else -> null
}
