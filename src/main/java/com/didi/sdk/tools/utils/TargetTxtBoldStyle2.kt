/*
 * Stateless singleton function that hands a SpannableString and its start and end indices to
 * TextSpanStyles.applyBoldStyle and returns its result.
 */
package com.didi.sdk.tools.utils

import android.text.SpannableString

/**
 * 修改目标字符串的字体为加粗体
 */
internal object TargetTxtBoldStyle2 : (SpannableString, Int, Int) -> SpannableString {
    override fun invoke(srcSpanNoEmpty: SpannableString, startIndex: Int, endIndex: Int): SpannableString {
        return TextSpanStyles.applyBoldStyle(srcSpanNoEmpty, startIndex, endIndex)
    }
}
