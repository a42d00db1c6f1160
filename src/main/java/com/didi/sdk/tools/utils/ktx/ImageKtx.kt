package com.didi.sdk.tools.utils.ktx

import android.widget.ImageView
import com.didi.sdk.tools.utils.ImageUtil

/** The view's image state, one of ImageUtil's STATE_* values. */
fun ImageView.loadStateOf(): Int = ImageUtil.stateOf(this)
