/*
 * Defines the base for a singly linked chain of handlers for web view events: page loading, URL
 * and request interception, JavaScript dialogs, errors, file choosers and console messages. Each
 * method passes its arguments unchanged to the item in next and returns that item's answer, so a
 * subclass overrides only the events it handles and calls super to keep the rest of the chain
 * running. When next is null the chain ends there: Boolean callbacks then yield false (onJsPrompt
 * yields true), interception methods yield null, and Unit callbacks do nothing.
 */
package ib

import android.graphics.Bitmap
import android.net.Uri

import com.didi.onehybrid.api.wrapper.IConsoleMessage

import db.FileChooserParams
import db.JsPromptResult
import db.JsResult
import db.RenderProcessGoneDetail
import db.Request
import db.ValueCallback
import db.WebResourceError
import db.WebResponse

import ya.WebView

/**
 * One link in a chain of web view callbacks; every callback passes on to [next] unless overridden.
 */
abstract class FunctionItem {
    private val TAG = "FunctionItem"

    /**
     * Public and mutable; null marks the last item. Nothing prevents a cycle, and a cycle would
     * make every forwarded call recurse without end.
     */
    var next: FunctionItem? = null

    open fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String?, capture: String?) {
        next?.openFileChooser(uploadMsg, acceptType, capture)
    }

    open fun shouldInterceptUrl(view: WebView?, url: String?): WebResponse? {
        return next?.shouldInterceptUrl(view, url)
    }

    open fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        return next?.onJsAlert(view, url, message, result) ?: false
    }

    open fun onReceivedTitle(view: WebView?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    open fun onProgressChanged(view: WebView?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    open fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
        return next?.onRenderProcessGone(view, detail) ?: false
    }

    /**
     * An override that returns true without calling super keeps the call from reaching later
     * items; the same holds for every method that returns Boolean or WebResponse.
     */
    open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return next?.shouldOverrideUrlLoading(view, url) ?: false
    }

    open fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        return next?.onJsConfirm(view, url, message, result) ?: false
    }

    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    open fun onReceivedHttpError(view: WebView?, request: Request, errorResponse: WebResponse) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun shouldInterceptRequest(view: WebView?, request: Request?): WebResponse? {
        return next?.shouldInterceptRequest(view, request)
    }

    open fun onReceivedIcon(view: WebView?, url: String?, favicon: Bitmap?) {
        next?.onReceivedIcon(view, url, favicon)
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(consoleMessage) ?: false
    }

    open fun onPageStarted(view: WebView?, url: String?) {
        next?.onPageStarted(view, url)
    }

    open fun onPageFinished(view: WebView?, url: String?) {
        next?.onPageFinished(view, url)
    }

    open fun onReceivedError(view: WebView?, request: Request, error: WebResourceError) {
        next?.onReceivedError(view, request, error)
    }

    open fun shouldOverrideUrlLoading(webView: WebView?, request: Request): Boolean {
        return next?.shouldOverrideUrlLoading(webView, request) ?: false
    }

    open fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        return next?.onShowFileChooser(webView, filePathCallback, fileChooserParams) ?: false
    }

    open fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult): Boolean {
        // Unlike the other Boolean callbacks, this one returns true at the end of the chain, so a
        // chain in which no item overrides it returns true.
        return next?.onJsPrompt(view, url, message, defaultValue, result) ?: true
    }

    /**
     * Overwrites any existing next rather than appending, so linking a second item to the same
     * head drops the first item and everything after it.
     */
    fun linkNext(next: FunctionItem) {
        this.next = next
    }
}
