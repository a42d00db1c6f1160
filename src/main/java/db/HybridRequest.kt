package db

import android.net.Uri
import bb.HybridRequestBody

/** A resource request of a web page, as the web container sees it. */
interface HybridRequest {
    /**
     * All members but the three flags are nullable, so callers check each before use.
     */
    val method: String?
    val url: Uri?
    val headers: Map<String, String>?
    val queryParams: Map<String, String>?
    val body: HybridRequestBody?
    val payload: Any?
    val cacheKey: String?
    val isCacheable: Boolean
    val isSecure: Boolean
    val isRetryable: Boolean
}
