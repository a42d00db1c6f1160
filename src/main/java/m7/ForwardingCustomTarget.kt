/*
 * Adapts a Glide CustomTarget of the given width and height so that its lifecycle and load
 * callbacks reach an optional TargetWrapper. Glide drives the calls, and each one runs the base
 * method first where there is one. A null wrapper leaves only the base behaviour.
 */
package m7

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import q7.TargetWrapper

internal class ForwardingCustomTarget<T>(
    val targetWrapper: TargetWrapper<T>?,
    width: Int,
    height: Int
) : CustomTarget<T>(width, height) {
    override fun onDestroy() {
        super.onDestroy()
        targetWrapper?.onDestroy()
    }

    /**
     * CustomTarget leaves this method abstract, so there is no super call and clearing is handled
     * by the wrapper alone.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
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
     * Only the non-null resource reaches the wrapper; the transition is dropped.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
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
