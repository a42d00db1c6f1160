package hybridview

import android.content.Context
import android.webkit.WebSettings
import com.didi.onehybrid.container.FusionWebView

/** The hybrid container's WebView, its settings under the name the helpers use. */
open class HybridWebView(context: Context) : FusionWebView(context) {
    /**
     * Read from the WebView on every access, not cached.
     */
    val webSettings: WebSettings
        get() = settings
}
