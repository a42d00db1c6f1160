/*
 * Answers GET requests that the BridgeContext agrees to handle, first through getCachedResponse
 * and then through the BridgeContext's interceptors. Each handled URL is recorded on
 * FusionRuntimeInfo as a cache hit or a miss. Any request left unanswered, or any failure, falls
 * back to the BaseWebClient default response.
 */
package lorreza

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import db.IWebResourceResponse
import db.ResourceRequest
import ib.BaseWebClient
import ic.FusionLog as Logger
import sb.BridgeContext
import ya.HybridView
import java.util.Locale

class ResourceCacheInterceptor(private val context: BridgeContext, private val fusionRuntimeInfo: FusionRuntimeInfo) :
    BaseWebClient() {

    private val TAG: String = "ResourceCacheItem"

    companion object {
        @JvmField
        var EXCEPTION_COUNT = 0
    }

    private fun getCachedResponse(
        url: String?,
        headers: Map<String, String>?,
        context: Context?
    ): IWebResourceResponse? {
        return null
    }

    /**
     * Try the local cache first.
     * If it has no response, ask the interceptors of this.context.
     */
    override fun shouldInterceptRequest(view: HybridView?, request: ResourceRequest?): IWebResourceResponse? {
        Logger.logWithTag(TAG, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")
        try {
            val strUrl = request?.url?.toString()
            // Upper-casing lets a lowercase "get" method match too; a null method never passes the
            // check.
            val method = request?.method?.uppercase(Locale.getDefault())
            if ("GET" == method && context.shouldHandle(view, strUrl)) {
                val headers = request!!.headers
                if (strUrl != null) {
                    var response: IWebResourceResponse? =
                        getCachedResponse(strUrl, headers, view?.activity)
                    if (response == null) {
                        val interceptors = context.interceptors
                        if (!interceptors.isNullOrEmpty()) {
                            // Every interceptor runs even after one has answered, and a later
                            // non-null result replaces an earlier one. For example, if A returns
                            // r1, B returns null and C returns r2, the response is r2.
                            for (interceptor in context.interceptors) {
                                val cachedResponse = interceptor.intercept(view, request)
                                cachedResponse?.let {
                                    response = it
                                }
                            }
                        }
                    }
                    if (response != null) {
                        fusionRuntimeInfo.recordCacheHit(strUrl)
                    } else {
                        fusionRuntimeInfo.recordCacheMiss(strUrl)
                    }
                    // Even a miss returns here, so the miss recording below is skipped for it.
                    return response ?: super.shouldInterceptRequest(view, request)
                }
            }
            // Reached for non-GET or unhandled requests, which are recorded as misses.
            strUrl?.let {
                fusionRuntimeInfo.recordCacheMiss(it)
            }
        } catch (throwable: Throwable) {
            // A throw from shouldHandle, an interceptor or the recording is printed, and the
            // request falls to the default response below.
            throwable.printStackTrace()
        }
        return super.shouldInterceptRequest(view, request)
    }
}
