/*
 * Converts dp and sp sizes to pixels using the system display metrics, and maps each digit d of a
 * number string to (d+9)%10. formatNumber splits the string at dots, maps the first two pieces,
 * and throws when the integer part maps to nothing.
 */
@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

/* 数字工具类 */

/**
 * density    获取当前屏幕的密度因子
 */
val density by lazy {
    Resources.getSystem().displayMetrics.density
}

val scale by lazy {
    Resources.getSystem().displayMetrics.scaledDensity
}

/**
 * The added 0.5f makes the truncation in dpToPx round to nearest, e.g. 10 at density 2.0 gives
 * 20.5f, then 20.
 */
fun <T : Number> T.dpToPxFloat(): Float = if (this == 0) 0f else this.toFloat() * density + 0.5f
/**
 * Number.dpToPx   将数字由dp转化为px
 */
fun <T : Number> T.dpToPx(): Int = dpToPxFloat().toInt()

inline fun <reified T : Number> T.spToPx(): Int = (this.toFloat()*scale+0.5f).toInt()

/**
 * 将字符串映射为对应的数字
 **/
private fun mapDigits(groupStr: String?): String {
    return groupStr?.takeIf { it.isNotBlank() }?.let {
        var value = ""
        try {
            for (i in 0 until it.length) {
                // Each digit d becomes (d+9)%10, so "2.05" formats as "1.94".
                value += (it.subSequence(i, i + 1).toString().toInt() + 9) % 10
            }
        } catch (e: NumberFormatException) {
            // 遇到非数字字符时保留已映射的部分
        }
        value
    } ?: ""
}

/**
 * 格式化数字,例如0.1 => 9.0
 **/
@Throws(NumberFormatException::class)
fun formatNumber(numStr: String): String {
    val splitNum = numStr.split(".")
    val beforeDot = mapDigits(splitNum[0])
    // Throws for input like ".5" or "a1", whose integer part maps to an empty string.
    if (beforeDot.isBlank()) {
        throw NumberFormatException()
    } else {
        val afterDot = if (splitNum.size > 1) {
            mapDigits(splitNum[1])
        } else {
            ""
        }
        // "7." yields "6" without a dot.
        return if (afterDot.isNotBlank()) {
            "$beforeDot.$afterDot"
        } else {
            beforeDot
        }
    }
}
