package q7

import android.graphics.drawable.Drawable

/**
 * Receives one image load: the resource once ready, and the lifecycle and load events the
 * forwarding Glide targets of m7 relay to it.
 */
interface Target<R> {
    /**
     * This is the only member without a default body; every hook below does nothing unless
     * overridden.
     */
    fun onResourceReady(resource: R)

    fun onLoadStarted(placeholder: Drawable?) {}

    fun onLoadFailed(errorDrawable: Drawable?) {}

    fun onLoadCleared(placeholder: Drawable?) {}

    fun onStart() {}

    fun onStop() {}

    fun onDestroy() {}
}

/** The same target under the name the m7 relays use. */
typealias TargetWrapper<R> = Target<R>
