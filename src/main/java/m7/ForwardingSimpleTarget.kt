/*
 * Adapts a Glide SimpleTarget, built with its no-argument constructor, so that its lifecycle and
 * load callbacks reach an optional TargetWrapper. Every callback except onResourceReady runs super
 * before forwarding. A null wrapper leaves only the base behaviour.
 */
package m7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import q7.TargetWrapper

internal class ForwardingSimpleTarget<Z>(
    val targetWrapper: TargetWrapper<Z>?
) : SimpleTarget<Z>() {
    override fun onDestroy() {
        super.onDestroy()
        targetWrapper?.onDestroy()
    }

    /**
     * Unlike the CustomTarget variant, this calls super before forwarding.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
        targetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        targetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        targetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * The wrapper receives only the non-null resource; the transition is not passed on.
     */
    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
        targetWrapper?.onResourceReady(resource)
    }

    override fun onStart() {
        super.onStart()
        targetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        targetWrapper?.onStop()
    }
}
