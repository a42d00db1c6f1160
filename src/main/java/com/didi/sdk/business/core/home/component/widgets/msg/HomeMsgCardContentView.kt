package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A message card's body: the text and, below it, its secondary text (gone when empty). */
class HomeMsgCardContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * The ellipsis only appears once maxLines limits the text; until setTextLineAutoAdjust runs,
     * the text wraps freely.
     */
    val textView = TextView(context).apply { ellipsize = TextUtils.TruncateAt.END }
    val subTextView = TextView(context)

    init {
        orientation = VERTICAL
        addView(textView)
        addView(subTextView)
    }

    fun setContent(text: CharSequence?, subText: CharSequence?) {
        textView.text = text
        subTextView.text = subText
        // Null or empty subText removes the line so it leaves no gap.
        subTextView.visibility = if (TextUtils.isEmpty(subText)) View.GONE else View.VISIBLE
    }

    /** The text shows at most this many lines and ends in an ellipsis beyond them. */
    fun setTextLineAutoAdjust(maxLines: Int) {
        textView.maxLines = maxLines
    }
}
