package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A message card's title line: the title and, after it, its subtitle (gone when empty). */
class HomeMsgCardTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Both single line with an end ellipsis, so maxEms decides where each text is cut.
     */
    val titleView = TextView(context).apply { setSingleLine(); ellipsize = TextUtils.TruncateAt.END }
    val subTitleView = TextView(context).apply { setSingleLine(); ellipsize = TextUtils.TruncateAt.END }

    init {
        orientation = HORIZONTAL
        addView(titleView)
        addView(subTitleView)
    }

    fun setTitle(title: CharSequence?, subTitle: CharSequence?) {
        titleView.text = title
        subTitleView.text = subTitle
        subTitleView.visibility = if (TextUtils.isEmpty(subTitle)) View.GONE else View.VISIBLE
    }

    /** The widest each text may grow, in ems: title first, then subtitle; the last value serves the texts after it. */
    fun setMaxEms(vararg ems: Int) {
        // The last value serves the rest: setMaxEms(8) gives both 8, setMaxEms(8, 5) gives title 8
        // and subtitle 5; no values at all throws.
        listOf(titleView, subTitleView).forEachIndexed { i, view -> view.maxEms = ems[minOf(i, ems.size - 1)] }
    }
}
