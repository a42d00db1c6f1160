package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

/*文字相关*/
/**
 * @receiver view
 * @param str 文字
 * @param predicate 过滤器，可以对文字做一些隐藏处理
 * @return show(true)还是hide(false)
 */
fun TextView?.setTextOrHide(str: CharSequence?, predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null): Boolean {
    val view = this ?: return false
    // Whitespace-only text counts as absent and the view is removed from layout.
    return if (str.isNullOrBlank()) {
        view.visibility = View.GONE
        false
    } else {
        // A predicate returning true has set the text itself, so the raw string is not written
        // over it.
        if (predicate?.invoke(view, str) != true) view.text = str
        view.visibility = View.VISIBLE
        true
    }
}

/**
 * 当文字不存在时设置默认值
 * @receiver view
 * @param str 文字
 * @param def 默认值
 */
fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    val view = this ?: return
    view.text = if (str.isNullOrBlank()) def else str
}

/**
 * 当文字不存在时invisible
 * @receiver view
 * @param str 文字
 */
fun TextView?.setTextOrInvisible(str: CharSequence?) {
    val view = this ?: return
    if (str.isNullOrBlank()) {
        // INVISIBLE keeps the view's space in layout but leaves its old text in place.
        view.visibility = View.INVISIBLE
    } else {
        view.text = str
        view.visibility = View.VISIBLE
    }
}

/**
 * 当文字存在时设置文字
 * @receiver view
 * @param str 文字
 * @return 是否有文字
 */
fun TextView?.setTextIfNotEmpty(str: CharSequence?): Boolean {
    val view = this ?: return false
    // Blank text leaves both the current text and the visibility untouched.
    if (str.isNullOrBlank()) return false
    view.text = str
    return true
}
