/*
 * Tears down web views: each destroy overload pauses page media and detaches the view through
 * stopMedia, then destroys or releases it, returning whether a non-null view was given.
 */
package xn

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView
import kotlin.jvm.JvmStatic

class WebViewCleaner {
    companion object {
        @JvmStatic
        fun destroy(view: WebView?): Boolean {
            if (view != null) {
                stopMedia(view)
                view.destroy()
                return true;
            }
            return false;
        }

        @JvmStatic
        fun destroy(view: FusionWebView?): Boolean {
            if (view != null) {
                stopMedia(view)

                view.release()
                return true;
            }
            return false;
        }

        /**
         * Pauses every audio and video element on the page and detaches the view from its parent.
         */
        private fun stopMedia(view: WebView) {
            // Each pause runs in its own try, so one failing element doesn't stop the others, and
            // errors are logged to the page console.
            view.loadUrl("javascript:(function(){" +
                    "Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){try{av.pause();}catch(e){console.log(e.stack);}});})();"
            )
            view.clearFocus();
            // Detaching from the parent takes the view out of the hierarchy before teardown.
            if (view.parent is ViewGroup) {
                (view.parent as? ViewGroup)?.removeView(view)
            }
            view.removeAllViews()
        }
    }
}
