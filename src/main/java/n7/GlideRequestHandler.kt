/*
 * Implements the image request handler on Glide by delegating to RequestBuilder. Pause and resume
 * act on Glide's manager for the wrapper's owner, and a load starts only when RequestBuilder can
 * produce a Glide request.
 */
package n7

import android.widget.ImageView
import m7.ForwardingSimpleTarget
import p7.ImageRequestHandler
import q7.Target
import t00.ServiceProvider

/**
 * Runs image requests on Glide: detach pauses and attach resumes the owner's requests; a request
 * whose owner is gone is dropped.
 */
@ServiceProvider(ImageRequestHandler::class)
class GlideRequestHandler : ImageRequestHandler {
    override fun attach(builder: RequestWrapper) {
        owner(builder).requestManager()?.resumeRequests()
    }

    override fun detach(builder: RequestWrapper) {
        owner(builder).requestManager()?.pauseRequests()
    }

    override fun <R : Any> loadInto(requestBuilder: RequestBuilder<R>, imageView: ImageView) {
        requestBuilder.glideRequest()?.into(imageView)
    }

    override fun <R : Any> loadTarget(builder: RequestBuilder<R>, targetWrapper: Target<R>) {
        val request = builder.glideRequest() ?: return
        val target = ForwardingSimpleTarget(targetWrapper)
        // The target is stored on the builder so that a later clear can cancel exactly this load.
        builder.target = target
        request.into(target)
    }

    override fun <R : Any> clear(builder: RequestBuilder<R>) {
        val target = builder.target ?: return
        // The field is emptied first, so a second clear finds nothing and returns.
        builder.target = null
        builder.requestManager()?.clear(target)
    }

    /**
     * Builds a throwaway builder with the wrapper's owners, used only to look up that owner's
     * request manager.
     */
    private fun owner(w: RequestWrapper) = RequestBuilder<Any>(w.context, w.activity, w.fragmentActivity,
            w.supportFragment, w.frameworkFragment, w.view)
}
