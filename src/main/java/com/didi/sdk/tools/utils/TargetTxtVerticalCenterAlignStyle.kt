/*
 * Forwards the string and range to TextSpanStyles.applyVerticalCenterAlignStyle together with the
 * pixel font size fixed at construction, returning that call's result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 目标字符串垂直居中对齐
 */
internal class TargetTxtVerticalCenterAlignStyle(private val symbolFontSizeInPx: Float) :
        (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return TextSpanStyles.applyVerticalCenterAlignStyle(srcSpanNoEmpty, startIndex, endIndex, symbolFontSizeInPx)
    }
}
