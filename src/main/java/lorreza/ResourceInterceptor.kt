/*
 * Defines the interceptor contract: intercept(chain) produces a Response2 from a Chain, which
 * exposes the current Request2 and can proceed with a request. The deprecated view overload
 * returns null unless it is overridden.
 */
package lorreza

import db.IWebResourceResponse
import db.ResourceRequest
import kb.Request2
import kb.Response2
import ya.HybridView
import java.io.IOException

interface ResourceInterceptor {

    @Throws(IOException::class)
    fun intercept(chain: Chain): Response2?

    @Deprecated(
        "replace with intercept(chain: Chain): IWebResourceResponse",
        ReplaceWith("intercept(chain: Chain)")
    )
    fun intercept(view: HybridView?, request: ResourceRequest?): IWebResourceResponse? = null

    interface Chain {
        fun request(): Request2

        @Throws(Exception::class)
        fun proceed(request: Request2): Response2?
    }
}
