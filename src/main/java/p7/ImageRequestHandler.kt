/*
 * Declares the contract for attaching and detaching request wrappers, and for loading request
 * builders into an ImageView or a Target, or clearing them.
 */
package p7

import android.widget.ImageView
import n7.RequestBuilder
import n7.RequestWrapper
import q7.Target
import t00.Keep

@Keep
interface ImageRequestHandler {
    fun attach(builder: RequestWrapper)

    fun detach(builder: RequestWrapper)

    fun <R: Any> loadInto(requestBuilder: RequestBuilder<R>, imageView: ImageView)

    fun <R: Any> loadTarget(builder: RequestBuilder<R>, targetWrapper: Target<R>)

    fun <R: Any> clear(builder: RequestBuilder<R>)
}
