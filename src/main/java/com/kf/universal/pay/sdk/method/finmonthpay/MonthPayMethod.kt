/*
 * Runs a monthly-pay payment through the HebeTask SDK. carouselData parses the monthPayParams JSON
 * into order fields, builds HebePayKfParams with the extra-params token and fixed UTM tags, and
 * starts the SDK flow on the held context. Each SDK outcome maps to a ThirdPayResult through
 * onPayResult. Success also completes mCallBack, while parse errors and SDK failures post
 * mCallBack.onFail to the main thread via notifyComplete.
 */
package com.kf.universal.pay.sdk.method.finmonthpay

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.didi.sdk.util.ToastHelper
import com.kf.universal.pay.sdk.method.internal.PayMethod
import com.kf.universal.pay.sdk.method.model.PrepayInfo
import com.kf.universal.pay.sdk.model.ThirdPayResult
import com.xiaojukeji.finance.hebe.HebePayKfParams
import com.xiaojukeji.finance.hebe.HebeTask
import com.xiaojukeji.finance.hebe.IHebeCallBack

import org.json.JSONException
import org.json.JSONObject

class MonthPayMethod(private val context: Context) : PayMethod(context) {

    override fun getPayType(): Int {
        return 308
    }

    override fun getPayChannel(): Int {
        return 0
    }

    override fun <T : Any?> isAvailable(payParam: T): Boolean {
        return true
    }

    // Reports the failure to the callback on the main thread.
    private fun notifyComplete() {
        // A main-looper Handler makes onFail run on the UI thread whatever thread calls
        // notifyComplete.
        Handler(Looper.getMainLooper()).post(
                object : Runnable {
                    override fun run() {
                        if (mCallBack != null) {
                            mCallBack!!.onFail()
                        }
                    }
                }
        )
    }

    override fun <T : Any?> isSignRequired(payParam: T): Boolean {
        return true
    }

    override fun carouselData(payParam: PrepayInfo) {
        val orderId: String
        val bizInfo: String
        val amount: Long
        val contractInfo: String
        try {
            val obj = JSONObject(payParam.monthPayParams?.toJson())
            // The opt getters fall back to defaults for absent keys instead of throwing, so only a
            // failed parse or missing params reaches the catch.
            orderId = obj.optString("orderId")
            bizInfo = obj.optString("bizInfo")
            amount = obj.optLong("actualAmount")
            contractInfo = obj.optString("contractInfo")
        } catch (e: Exception) {
            // JSONException for malformed JSON, NullPointerException for missing monthPayParams:
            // either way the payment ends as failed.
            e.printStackTrace()
            notifyComplete()
            onPayResult(ThirdPayResult.PAY_FAIL)
            return
        }
        // token is null when no extra params are set, and is passed to the builder as is.
        val token = getExtraParams()?.token
        val hebePayKfParamsBuilder = HebePayKfParams.Builder(token, orderId, bizInfo, amount)
            hebePayKfParamsBuilder.setUtmSource("pigApp")
            hebePayKfParamsBuilder.setUtmMedium("pigPay")
            hebePayKfParamsBuilder.setUtmCampaign("checkstand")
            hebePayKfParamsBuilder.setUtmContent("addNewCard")
            hebePayKfParamsBuilder.setChannelId("YOUR_CHANNEL_ID")
            hebePayKfParamsBuilder.setContractInfo(contractInfo)
            // The cast requires the constructor context to be an Activity, otherwise it throws
            // ClassCastException.
            HebeTask.getInstance().startPay(context as Activity, hebePayKfParamsBuilder.build(), object : IHebeCallBack.PayCallBack {
                override fun onSuccess() {
                    mCallBack?.onComplete()
                    onPayResult(ThirdPayResult.PAY_SUCCESS)
                }

                // Cancel reports only the result, leaving mCallBack neither completed nor failed.
                override fun onCancel() {
                    onPayResult(ThirdPayResult.PAY_CANCEL)
                }

                override fun onFail(vararg errorMessage: String?) {
                    notifyComplete()
                    onPayResult(ThirdPayResult.PAY_FAIL)
                    // With no messages the toast is skipped; otherwise only the first message is
                    // shown.
                    if (errorMessage.isEmpty()) {
                        return
                    }
                    ToastHelper.showToast(context, errorMessage[0])
                }
            })
    }
}
