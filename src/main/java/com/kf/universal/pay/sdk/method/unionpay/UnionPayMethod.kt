/*
 * Starts a UnionPay payment by passing the order info from the prepay data to a transparent
 * activity and turning its string result into calls on mCallBack. startPay registers upCallback
 * with the activity before launching it, so results flow from the activity through upCallback to
 * mCallBack. Availability and install checks always return true.
 */
package com.kf.universal.pay.sdk.method.unionpay

import android.content.Context
import android.content.Intent

import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo

class UnionPayMethod<T : PrepayInfo?>(context: Context) : PayMethod(context) {

    override fun getPayType(): Int = 209

    override fun getMethodType(): Int = 0

    override fun <T> isAvailable(payParam: T): Boolean {
        return true
    }

    override fun <T> isInstalled(payParam: T): Boolean = true

    private val upCallback = object : IUPPayCallBack {
        override fun onResult(result: String?) {
            // "success" completes, "cancel" becomes error 1, and any other value, null included,
            // becomes error 5.
            when (result) {
                "success" -> mCallBack?.onComplete()
                "cancel" -> mCallBack?.onError(1, "")
                else -> mCallBack?.onError(5, "")
            }
        }
    }

    override fun startPay(payParam: PrepayInfo) {
        // Registering first lets the activity deliver its result.
        UnionPayTransparentActivity.setCallback(upCallback)
        val payParams = payParam.unionPayParams
        // If unionPayParams is null, orderInfo is null and the extra is sent empty.
        val orderInfo = payParams?.getOrderInfo()
        val intent = Intent(mContext, UnionPayTransparentActivity::class.java)
        intent.putExtra("orderInfo", orderInfo)
        mContext.startActivity(intent)
    }

}
