/*
 * Callback pair for a load of type R: one for a ready resource, one for a GlideWrapperException.
 */
package zenvoro

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

interface LoadListener<R> {
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean): Boolean
    fun onException(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean): Boolean
}
