/*
 * Wraps TextSpanStyles.applyHighLightStyle as a (SpannableString, start, end) function, passing
 * the color fixed at construction and returning that call's result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 修改括号里面字体的高亮色
 */
internal class EnclosedInBracketsHighLightStyle(private val color: Int) :
        (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return TextSpanStyles.applyHighLightStyle(srcSpanNoEmpty, startIndex, endIndex, color)
    }
}
