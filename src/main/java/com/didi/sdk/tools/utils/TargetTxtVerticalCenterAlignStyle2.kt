/*
 * Hands the string and range to TextSpanStyles.applyVerticalCenterAlignStyle along with the pixel
 * font size given at construction, returning that call's result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 目标字符串垂直居中对齐
 */
internal class TargetTxtVerticalCenterAlignStyle2(private val symbolFontSizeInPx: Float) :
        (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return TextSpanStyles.applyVerticalCenterAlignStyle(srcSpanNoEmpty, startIndex, endIndex, symbolFontSizeInPx)
    }
}
