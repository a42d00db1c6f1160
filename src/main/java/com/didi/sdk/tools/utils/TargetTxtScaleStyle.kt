/*
 * Wraps TextSpanStyles.applyScaleStyle as a (SpannableString, start, end) function, passing the
 * scale fixed at construction and returning that call's result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 修改目标字符串里面的字体大小
 */
internal class TargetTxtScaleStyle(private val symbolScale: Float) :
        (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return TextSpanStyles.applyScaleStyle(srcSpanNoEmpty, startIndex, endIndex, symbolScale)
    }
}
