package com.peltelin.driver.home.component.mainview.widgets.msg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.peltelin.driver.R

/** The red dot on the home title's message button: shown while there are unread messages. */
class HomeMsgRedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    init {
        setBackgroundResource(R.drawable.home2_red_dot)
    }
}
