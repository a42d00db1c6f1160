/*
 * Describes a rounded two-colour gradient with an optional stroke and turns it into a new
 * GradientDrawable on each call. Instances come only from Builder, whose defaults are square
 * corners, no stroke, both colours 0 (fully transparent) and a top-to-bottom gradient.
 */
package pu

import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue

/** A rounded shape: corner radius and stroke in dp, a top-to-bottom (or other) gradient of two colours. */
class ShapeSpec private constructor(
    val radiusDp: Int,
    val strokeColor: Int,
    val strokeWidthDp: Int,
    val colorStart: Int,
    val colorEnd: Int,
    val orientation: GradientDrawable.Orientation
) {

    /** A new drawable of this shape; dp are converted with the system density. */
    fun toDrawable(): GradientDrawable = GradientDrawable(orientation, intArrayOf(colorStart, colorEnd)).apply {
        cornerRadius = dp(radiusDp).toFloat()
        // A width of 0 or less skips the stroke, so strokeColor alone draws nothing.
        if (strokeWidthDp > 0) {
            setStroke(dp(strokeWidthDp), strokeColor)
        }
    }

    /**
     * Uses the system density, not a context's, and truncates: at density 1.5, 3 dp is 4.5 px and
     * becomes 4.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), Resources.getSystem().displayMetrics).toInt()

    class Builder {
        private var radiusDp = 0
        private var strokeColor = 0
        private var strokeWidthDp = 0
        private var colorStart = 0
        private var colorEnd = 0
        private var orientation = GradientDrawable.Orientation.TOP_BOTTOM

        // Each setter returns the builder, so calls can be chained before build.
        fun radiusDp(value: Int) = apply { radiusDp = value }
        fun strokeColor(value: Int) = apply { strokeColor = value }
        fun strokeWidthDp(value: Int) = apply { strokeWidthDp = value }
        fun colorStart(value: Int) = apply { colorStart = value }
        fun colorEnd(value: Int) = apply { colorEnd = value }
        fun orientation(value: GradientDrawable.Orientation) = apply { orientation = value }

        fun build() = ShapeSpec(radiusDp, strokeColor, strokeWidthDp, colorStart, colorEnd, orientation)
    }
}
