/*
 * Static entry point for image loads. Each with overload starts a new RequestWrapper bound to one
 * kind of host. The into, clear, cancel and resume calls hand their argument to one shared
 * BaseProvider, chosen by Services.load when the object is first accessed. If no provider is
 * found, sBaseProvider stays uninitialized and the first routed call throws.
 */
package zenvoro

import android.app.Activity
import androidx.fragment.app.Fragment
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import n7.RequestBuilder
import n7.RequestWrapper
import p7.ImageRequestHandler as BaseProvider
import spi.Services
import q7.TargetWrapper

object ZenvoRo {
    /**
     * Assigned only in loadProvider and read by every routing method below.
     */
    private lateinit var sBaseProvider: BaseProvider

    /**
     * Runs once, on first access to ZenvoRo, so the provider is chosen before any request is
     * routed.
     */
    init {
        loadProvider()
    }

    /**
     * Nothing is cached between calls, so each request gets its own wrapper.
     */
    @JvmStatic
    fun with(context: Context): RequestWrapper {
        return RequestWrapper().setContext(context)
    }

    @JvmStatic
    fun with(activity: Activity): RequestWrapper {
        return RequestWrapper().setActivity(activity)
    }

    @JvmStatic
    fun with(activity: FragmentActivity): RequestWrapper {
        return RequestWrapper().setFragmentActivity(activity)
    }

    @JvmStatic
    fun with(fragment: android.app.Fragment): RequestWrapper {
        return RequestWrapper().setFrameworkFragment(fragment)
    }

    @JvmStatic
    fun with(xFragment: Fragment): RequestWrapper {
        return RequestWrapper().setSupportFragment(xFragment)
    }

    @JvmStatic
    fun with(view: View): RequestWrapper {
        return RequestWrapper().setView(view)
    }

    /**
     * An ImageView goes to loadInto and a TargetWrapper goes to loadTarget, with the builder
     * passed on unchanged.
     */
    fun <R : Any> into(builder: RequestBuilder<R>, imageView: ImageView) {
        sBaseProvider.loadInto(builder, imageView)
    }

    fun <R : Any> into(builder: RequestBuilder<R>, targetWrapper: TargetWrapper<R>) {
        sBaseProvider.loadTarget(builder, targetWrapper)
    }

    fun <R : Any> clear(builder: RequestBuilder<R>) {
        sBaseProvider.clear(builder)
    }

    /**
     * cancel maps to detach and resume maps to attach; both act on a RequestWrapper, not a
     * RequestBuilder.
     */
    fun cancel(builder: RequestWrapper) {
        sBaseProvider.detach(builder)
    }

    fun resume(builder: RequestWrapper) {
        sBaseProvider.attach(builder)
    }

    // Keeps the last provider found by the service loader
    private fun loadProvider() {
        val providers = Services.load(BaseProvider::class.java)
        // For example, if the loader yields A then B, this loop assigns A and then B, so B is
        // kept.
        for (provider: BaseProvider in providers) {
            sBaseProvider = provider
        }
    }
}
