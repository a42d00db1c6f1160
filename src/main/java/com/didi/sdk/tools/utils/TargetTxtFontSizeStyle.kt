/*
 * Wraps TextSpanStyles.applyFontSizeStyle as a (SpannableString, start, end) function, passing the
 * size and isDp flag fixed at construction and returning that call's result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 修改目标字符串里面的字体大小
 */
internal class TargetTxtFontSizeStyle(private val symbolFontSize: Int, private val isDp: Boolean) :
        (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return TextSpanStyles.applyFontSizeStyle(srcSpanNoEmpty, startIndex, endIndex, symbolFontSize, isDp)
    }
}
