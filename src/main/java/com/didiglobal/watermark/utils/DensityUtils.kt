package com.didiglobal.watermark.utils

import android.content.Context
import android.util.TypedValue

/**
 * @param value value in dp
 * @param context context
 * @return value of px
 */
fun dpToPx(value: Float, context: Context): Int {
    return value.toPixels(context)
}

/**
 * @param context context
 * @return value of px, at least 1 in magnitude for a non-zero input
 */
private fun Float.toPixels(context: Context): Int {
    val resources = context.resources
    val metrics = resources.displayMetrics
    val result = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        metrics
    ).let { it + if (it < .0f) -.5f else .5f }.toInt()
    if (result != 0) {
        return result
    }
    // Only a true zero maps to 0; a tiny value such as 0.2 px, which rounds to 0, returns 1 or -1
    // instead.
    if (this == 0f) {
        return 0
    }
    return if (this > 0f) 1 else -1
}
