/*
 * Unwraps a Context by exactly one level; a wrapper's baseContext is returned without further
 * unwrapping.
 */
package dq

import android.app.Activity
import android.content.Context
import androidx.appcompat.view.ContextThemeWrapper

/**
 * 非 Activity 时，从 ContextThemeWrapper 中取出 baseContext
 *
 */

fun Context.unwrapContext() = when {
    // Checked first because an Activity is itself an android.view.ContextThemeWrapper and would
    // otherwise be unwrapped.
    this is Activity -> this
    this is ContextThemeWrapper -> baseContext
    this is android.view.ContextThemeWrapper -> baseContext
    else -> this
}
