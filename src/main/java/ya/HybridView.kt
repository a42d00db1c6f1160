package ya

import android.app.Activity

/** The web view of a hybrid page, as its callbacks see it; WebView is the same type. */
interface HybridView {
    /**
     * Nullable, so callers must handle a missing Activity.
     */
    val activity: Activity?
}

typealias WebView = HybridView
