/*
 * Implements HybridRequest by reading each overridden property from the delegate on every access,
 * so values follow the delegate's current state rather than a snapshot taken at construction.
 */
package db

import android.net.Uri
import bb.HybridRequestBody

class HybridRequestWrapper(private val delegate: HybridRequest) : HybridRequest {
    override val method: String?
        get() = delegate.method

    override val url: Uri?
        get() = delegate.url

    override val headers: Map<String, String>?
        get() = delegate.headers

    override val queryParams: Map<String, String>?
        get() = delegate.queryParams

    override val body: HybridRequestBody?
        get() = delegate.body

    override val payload: Any?
        get() = delegate.payload

    /**
     * Cache key and cacheability come straight from the delegate, so wrapping does not change
     * caching decisions.
     */
    override val cacheKey: String?
        get() = delegate.cacheKey

    override val isCacheable: Boolean
        get() = delegate.isCacheable

    override val isSecure: Boolean
        get() = delegate.isSecure

    override val isRetryable: Boolean
        get() = delegate.isRetryable
}
