/*
 * Exposes JavaScript-callable entry points that let a WebView page share to WeChat or save an
 * image, and sends the result back to the page. Each entry first moves to the main thread to check
 * the current page URL with the engine's URL checker. It then parses the JSON on a background
 * thread and passes it to a module along with a callback. The callback turns the module's result
 * into a call of the named page function, run on the UI thread.
 */
package com.didi.sdk.foundation.hybrid.view

import android.os.Looper
import android.webkit.JavascriptInterface
import bridge.JsCallback
import com.didi.onehybrid.FusionEngine
import com.didi.sdk.foundation.hybrid.HybridSpiDepsApi
import com.didi.sdk.foundation.hybrid.module.ImageModule
import com.didi.sdk.foundation.hybrid.module.ShareModule
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONObject

/**
 * JsCallHandler is a class that can be called by WebView.
 */
class JsCallHandler(private val hybridContainer: HybridContainer) {
    /**
     * The share entry points differ only in name, and each goes to shareWeChat; JvmOverloads lets
     * a page pass just the params string.
     */
    @JavascriptInterface
    @JvmOverloads
    fun callWXShare(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    private fun callJsFunction(functionName: String, params: Any?) {
        val paramsStr = params?.toString() ?: ""
        // A null params gives an empty argument list, so "cb" becomes "javascript:cb();", while
        // params {"ok":1} gives "javascript:cb({"ok":1});".
        val js = String.format(CALLBACK_TO_JS, functionName, paramsStr)
        // Off the main thread the script is posted through the activity, so it is dropped when the
        // activity is null.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            evaluateJs(js)
        } else {
            hybridContainer.activity?.runOnUiThread {
                evaluateJs(js)
            }
        }
    }

    /**
     * Returns false when the activity, WebView or URL is null or checking is disabled; it blocks
     * only when the checker rejects the URL.
     */
    private fun isUrlBlocked() : Boolean {
        var isBlocked = false
        val activity = hybridContainer.activity
        val webView = hybridContainer.webView
        if (activity != null && webView != null) {
            val pageUrl = webView.url
            if (pageUrl != null && !HybridSpiDepsApi.isUrlCheckDisabled()) {
                isBlocked = !FusionEngine.getInstance().urlChecker.check(activity, pageUrl)
            }
        }
        return isBlocked
    }

    private fun makeCallback(callback: String?): JsCallback? {
        // With no callback name, modules get a null callback and nothing is sent back to the page.
        return if (callback == null) {
            null
        } else {
            JsCallback { result ->
                var params: Any? = result
                // A one-element result is unwrapped so the page function gets that element; any
                // other result is passed whole.
                if (result != null && result.size == 1) {
                    params = result[0]
                }
                callJsFunction(callback, params)
            }
        }
    }

    private fun evaluateJs(js: String) {
        hybridContainer.webView?.evaluateJavascript(js) { }
    }

    private fun shareWeChat(paramsJson: String?, callback: String?) {
        Schedulers.main {
            // The check runs inside Schedulers.main because it reads the WebView's URL.
            if (isUrlBlocked()) {
                HybridSpiDepsApi.log("JsCallHandler - shareWeChat cancelled.")
                return@main
            }
            Schedulers.background {
                try {
                    // A null paramsJson ends the work silently, while malformed JSON throws and is
                    // logged below.
                    val param = paramsJson?.let { JSONObject(it) } ?: return@background
                    ShareModule(hybridContainer).shareToWechat(param, makeCallback(callback))
                } catch (t: Exception) {
                    HybridSpiDepsApi.log("JsCallHandler - shareWeChat failed. ${t.localizedMessage}")
                }
            }
        }
    }

    @JavascriptInterface
    @JvmOverloads
    fun shareWeixinAppmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @JavascriptInterface
    @JvmOverloads
    fun share_weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @JavascriptInterface
    @JvmOverloads
    fun weixin_appmsg(paramsJson: String?, callbackMethod: String? = null) {
        shareWeChat(paramsJson, callbackMethod)
    }

    @JavascriptInterface
    @JvmOverloads
    fun saveImage(paramsJson: String?, callbackMethod: String? = null) {
        Schedulers.main {
            if (isUrlBlocked()) {
                HybridSpiDepsApi.log("JsCallHandler - saveImage cancelled.")
                return@main
            }
            Schedulers.background {
                try {
                    // Same flow as shareWeChat, but passes the callbackMethod name to ImageModule.
                    val param = paramsJson?.let { JSONObject(it) } ?: return@background
                    ImageModule(hybridContainer).saveImage(param, makeCallback(callbackMethod))
                } catch (t: Exception) {
                    HybridSpiDepsApi.log("JsCallHandler - saveImage failed. ${t.localizedMessage}")
                }
            }
        }
    }

    companion object {
        const val JsCallHandlerAlias = "kfDriverAndroidJSBridge"
        private const val CALLBACK_TO_JS = "javascript:%s(%s);"
        const val TEXT_ZOOM = 100
    }
}
