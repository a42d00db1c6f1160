package zenvoro

import android.app.Activity
import androidx.fragment.app.Fragment
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import provider.BaseProvider
import spi.Services
import target.TargetWrapper

object ZenvoRo {
    /**
     * Stays unset when the service loader finds no provider, and then into, clear, cancel and
     * resume throw UninitializedPropertyAccessException.
     */
    private lateinit var sBaseProvider: BaseProvider

    /**
     * Runs once, on first access to ZenvoRo, so the provider is chosen before any request is
     * routed.
     */
    init {
        loadProvider()
    }

    @JvmStatic
    fun with(context: Context): RequestWrapper {
        return RequestWrapper().fromContext(context)
    }

    @JvmStatic
    fun with(activity: Activity): RequestWrapper {
        return RequestWrapper().fromActivity(activity)
    }

    /**
     * Overload resolution picks the most specific type, so a FragmentActivity comes here rather
     * than to the Activity or Context overloads.
     */
    @JvmStatic
    fun with(activity: FragmentActivity): RequestWrapper {
        return RequestWrapper().fromFragmentActivity(activity)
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
        return RequestWrapper().fromView(view)
    }

    fun <R> into(builder: RequestBuilder<R>, imageView: ImageView) {
        sBaseProvider.intoView(builder, imageView)
    }

    fun <R> into(builder: RequestBuilder<R>, targetWrapper: TargetWrapper<R>) {
        sBaseProvider.intoTarget(builder, targetWrapper)
    }

    fun <R> clear(builder: RequestBuilder<R>) {
        sBaseProvider.clear(builder)
    }

    fun cancel(builder: RequestWrapper) {
        sBaseProvider.cancel(builder)
    }

    fun resume(builder: RequestWrapper) {
        sBaseProvider.resume(builder)
    }

    // Keeps the last provider found by the service loader
    private fun loadProvider() {
        val providers = Services.load(BaseProvider::class.java)
        // Each match overwrites the previous one, so registration order decides which provider
        // wins.
        for (provider: BaseProvider in providers) {
            sBaseProvider = provider
        }
    }
}
