/*
 * Stateless singleton function that forwards a SpannableString and its start and end indices to
 * TextSpanStyles.applyBoldStyle, returning that result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 修改目标字符串的字体为加粗体
 */
internal object TargetTxtBoldStyle : (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return TextSpanStyles.applyBoldStyle(srcSpanNoEmpty, startIndex, endIndex)
    }
}
