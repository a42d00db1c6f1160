/*
 * Defines a payment method with no external step: it always reports itself available and
 * sign-required, and on receiving prepay data it completes the callback at once.
 */
package com.kf.universal.pay.sdk.method.balance

import android.content.Context

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class BalanceMethod(context: Context) : PayMethod(context) {
    override fun getPayType(): Int {
        return 126
    }

    override fun <T : Any?> isSignRequired(payParam: T): Boolean {
        return true
    }

    override fun getPayChannel(): Int {
        return 0
    }

    /**
     * payParam is ignored, so null is accepted; nothing is notified when no callback is set.
     */
    override fun carouselData(payParam: PrepayInfo?) {
        mCallBack?.onComplete()
        return
    }

    override fun <T : Any?> isAvailable(payParam: T): Boolean {
        return true
    }
}
