package sb

import lorreza.ResourceInterceptor
import ya.HybridView

/**
 * What a hybrid page's bridge offers its resource loading: the resource interceptors and which
 * URLs they handle (http and https ones by default).
 */
open class BridgeContext(val interceptors: List<ResourceInterceptor>) {
    open fun shouldHandle(view: HybridView?, url: String?): Boolean =
        url != null && (url.startsWith("http://") || url.startsWith("https://"))
}
