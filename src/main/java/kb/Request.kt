package kb

import android.net.Uri

/** A resource request going down the cache chain: its URL, cache key and metrics. */
class Request(val url: Uri?, val key: String, val metrics: Metrics? = Metrics()) {
    /** What the chain measured for the request. */
    class Metrics {
        /**
         * An Int flag, 0 until the chain sets it.
         */
        var isOfflineHit: Int = 0
        var durationMs: Long = 0
    }
}

typealias Request2 = Request
