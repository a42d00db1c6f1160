/*
 * Wraps TextSpanStyles.applyScaleStyle as a (SpannableString, start, end) function, passing the
 * scale fixed at construction and returning that call's result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 修改括号里面字体的大小
 */
internal class EnclosedInBracketsScaleStyle(private val symbolScale: Float) :
        (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return TextSpanStyles.applyScaleStyle(srcSpanNoEmpty, startIndex, endIndex, symbolScale)
    }
}
