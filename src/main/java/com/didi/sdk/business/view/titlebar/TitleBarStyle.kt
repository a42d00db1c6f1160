/*
 * Tags integer parameters, fields and functions as title bar style values, meant to be one of the
 * companion constants.
 */
package com.didi.sdk.business.view.titlebar

/**
 * Source retention keeps this marker out of compiled classes, so nothing checks values at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
@MustBeDocumented
annotation class TitleBarStyle {
    companion object {
        /**
         * 标题栏样式 KF
         */
        const val KF = 1

        /**
         * 标题栏样式 HH
         */
        const val HH = 2
    }
}
