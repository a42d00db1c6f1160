/*
 * setTags builds one KfTextView per tag, and onMeasure and onLayout then walk the children in the
 * same order with the same wrapping test, so measured size and placement agree. One gap of 4 dp
 * separates tags within a row and rows from each other. A tag moves to a new row only when it does
 * not fit behind the one before it.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import com.didi.sdk.foundation.tools.parseColor
import tag.TagDisplayable

/** Tags in rows: each tag a text with its colours; a tag that does not fit the row starts the next. */
class TagFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /**
     * 4 dp in px, used as the horizontal padding inside each tag and as the spacing between tags
     * and between rows.
     */
    private val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()

    /** One view a tag, in order; tags without text are left out. */
    fun setTags(tags: ArrayList<out TagDisplayable>) {
        // Old tag views go first, so a repeated call replaces the tags instead of adding to them.
        removeAllViews()
        tags.filter { !it.optText().isNullOrEmpty() }.forEach { tag ->
            addView(KfTextView(context).apply {
                text = tag.optText()
                setTextColor(tag.optTextColor().parseColor(currentTextColor))
                setPadding(gap, 0, gap, 0)
                val colors = tag.optBackgroundColors()
                if (!colors.isNullOrEmpty()) {
                    background = GradientDrawable().apply {
                        // Two or more colours make a gradient (GradientDrawable's default
                        // top-to-bottom); a single colour makes a flat fill.
                        if (colors.size > 1) this.colors = colors.map { it.parseColor() }.toIntArray()
                        else setColor(colors[0].parseColor())
                    }
                }
            })
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An UNSPECIFIED width sets no wrap limit, so all tags stay on one row.
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec).takeIf { MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED }
            ?: Int.MAX_VALUE
        var x = 0
        var y = 0
        var rowHeight = 0
        var width = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // The x > 0 test keeps a tag wider than the row on a row of its own, instead of
            // leaving an empty row before it.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            x += child.measuredWidth + gap
            // x already carries a trailing gap, so taking it off gives the row's real right edge:
            // tags of 50 and 30 px with an 8 px gap give x = 96 and width 88.
            width = maxOf(width, x - gap)
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
        // The height is the rows above plus the tallest child of the last row; resolveSize lets
        // the parent's specs cap or fix both sizes.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(y + rowHeight, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The same wrapping test as onMeasure, but against the width actually given, r - l;
            // children are placed relative to this view's top left.
            if (x > 0 && x + child.measuredWidth > r - l) {
                x = 0
                y += rowHeight + gap
                rowHeight = 0
            }
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            rowHeight = maxOf(rowHeight, child.measuredHeight)
        }
    }
}
