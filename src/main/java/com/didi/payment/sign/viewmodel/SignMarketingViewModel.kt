/*
 * Fetches marketing content for the signing flow from an RPC endpoint, using one lazily built
 * service and Gson parser for both requests. Each request writes an event and location into the
 * caller's map and sends it. It parses the string reply into a response bean and passes it on only
 * when errNo is 0. The content request reports every failure as null, while the dialog request
 * stays silent on failure.
 */
package com.didi.payment.sign.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.didi.payment.sign.server.bean.SignMarketingResponse
import com.didi.payment.sign.server.bean.SignSucDialogResponse
import com.didi.payment.sign.utils.LogUtil
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.RpcServiceFactory
import com.google.gson.Gson

import service.SignMarketingService

import java.io.IOException
import java.util.HashMap

class SignMarketingViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first use, so getApplication() is ready by then; both request methods share this
     * one instance.
     */
    private val mService: SignMarketingService by lazy {
        RpcServiceFactory(getApplication()).newRpcService(
            SignMarketingService::class.java, "https://api.payment.example"
        )
    }

    private val mGson: Gson by lazy {
        Gson()
    }

    fun requestContent(
        map: HashMap<String, Any?>?,
        location: String,
        callback: (SignMarketingResponse?) -> Unit
    ) {
        // A null map sends no request, and the callback is never invoked.
        if (null != map) {
            // The caller's map is changed in place, and any event or location keys it held are
            // overwritten.
            map["event"] = "show_content"
            map["location"] = location
            mService.requestMarketingInfo(map,
                object : RpcService.Callback<String> {
                    override fun onSuccess(s: String?) {
                        try {
                            val response =
                                mGson.fromJson(s, SignMarketingResponse::class.java)
                            // Gson yields null for a null or empty body, so a missing reply is
                            // handled like a nonzero errNo and the callback gets null.
                            if (null != response && 0 == response.errNo) {
                                callback(response)
                            } else {
                                callback(null)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Malformed JSON also ends as null, so callers see one outcome for
                            // every kind of failure.
                            callback(null)
                        }
                    }

                    override fun onFailure(e: IOException?) {
                        callback(null)
                    }
                })
        }
    }

    fun requestSignSuccessDialog(
        map: HashMap<String, Any?>?,
        callback: (SignSucDialogResponse) -> Unit
    ) {
        if (null != map) {
            map["event"] = "sign_result"
            // The location is fixed here rather than taken from the caller.
            map["location"] = "payment"

            mService.requestMarketingInfo(map,
                object : RpcService.Callback<String> {
                    override fun onSuccess(s: String?) {
                        LogUtil.d("SignListActivity", "requestSignSuccessDialog suc")
                        try {
                            val response =
                                mGson.fromJson(s, SignSucDialogResponse::class.java)
                            // The callback fires at most once, and only with a successful
                            // response; a failure, bad JSON or a nonzero errNo gives the caller no
                            // signal.
                            if (null != response && 0 == response.errNo) {
                                callback(response)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onFailure(e: IOException?) {}
                })
        }
    }
}
