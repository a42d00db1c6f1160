package dn

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import pu.ShapeSpec

/**
 * Gives a view the background of a shape. With keepBase the shape lies over the view's base drawable
 * (the layout's own background), otherwise it replaces it.
 */
object ShapeBackground {

    @JvmStatic
    fun applyBackground(view: View?, @DrawableRes baseRes: Int, keepBase: Boolean, spec: ShapeSpec) {
        view ?: return
        val shape: Drawable = spec.toDrawable()
        // With keepBase false, or with a null base, the shape alone is used.
        val base = if (keepBase) ContextCompat.getDrawable(view.context, baseRes) else null
        // Layers draw in array order, so the shape lies over the base.
        view.background = if (base != null) LayerDrawable(arrayOf(base, shape)) else shape
    }

    /** A shape of one colour or a gradient of two, without stroke. */
    @JvmStatic
    fun applyColoredBackground(view: View?, @DrawableRes baseRes: Int, keepBase: Boolean, radiusDp: Int,
                               colorStart: Int, colorEnd: Int) {
        applyBackground(view, baseRes, keepBase,
            ShapeSpec.Builder().radiusDp(radiusDp).colorStart(colorStart).colorEnd(colorEnd).build())
    }
}
