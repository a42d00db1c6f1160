/*
 * Each call attaches one span to the given SpannableString in place and returns that same object,
 * so calls can chain. Every span uses SPAN_EXCLUSIVE_EXCLUSIVE over the range from startIndex up
 * to but not including endIndex, so text inserted at either edge does not take the style.
 */
package com.didi.sdk.tools.utils

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ReplacementSpan
import android.text.style.StyleSpan

/**
 * The spans behind the TargetTxt and EnclosedInBrackets styles: each one sets its span on
 * [startIndex, endIndex) of the given text and returns that text.
 */
internal object TextSpanStyles {

    fun applyBoldStyle(span: SpannableString, startIndex: Int, endIndex: Int): SpannableString =
        span.apply { setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /**
     * With isDp true, size is read as dp and scaled by density; otherwise it is taken as pixels.
     */
    fun applyFontSizeStyle(span: SpannableString, startIndex: Int, endIndex: Int, size: Int, isDp: Boolean): SpannableString =
        span.apply { setSpan(AbsoluteSizeSpan(size, isDp), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    fun applyHighLightStyle(span: SpannableString, startIndex: Int, endIndex: Int, color: Int): SpannableString =
        span.apply { setSpan(ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /**
     * Size is relative to the surrounding text: 1.5f on 16px text draws at 24px.
     */
    fun applyScaleStyle(span: SpannableString, startIndex: Int, endIndex: Int, scale: Float): SpannableString =
        span.apply { setSpan(RelativeSizeSpan(scale), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    fun applyVerticalCenterAlignStyle(span: SpannableString, startIndex: Int, endIndex: Int, sizePx: Float): SpannableString =
        span.apply { setSpan(VerticalCenterSpan(sizePx), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /** Draws its text at sizePx, centred on the line's vertical middle. */
    class VerticalCenterSpan(private val sizePx: Float) : ReplacementSpan() {
        /**
         * Works on a copy so the changed size does not reach text drawn after this span.
         */
        private fun paintOf(paint: Paint) = Paint(paint).also { it.textSize = sizePx }

        /**
         * Width is measured at sizePx; fm is left untouched, so the line keeps the height of the
         * surrounding text.
         */
        override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
            paintOf(paint).measureText(text, start, end).toInt()

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val p = paintOf(paint)
            val fm = p.fontMetrics
            // Puts the glyphs' middle on the line's middle. With top 0, bottom 40, ascent -20 and
            // descent 6: 20 - (-14 / 2) = 27, so the glyphs run from 7 to 33, centred on 20.
            val baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f
            canvas.drawText(text, start, end, x, baseline, p)
        }
    }
}
