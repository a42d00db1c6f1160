package n7

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestManager
import iu.RequestManagerProvider

/**
 * One image request: the owners handed over by RequestWrapper, the kind of resource (drawable
 * after start/startLoad, bitmap, file) and the model given to load. The Glide request is made
 * for the first owner set, in the order view, fragments, activities, context.
 */
class RequestBuilder<T>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val supportFragment: Fragment?,
    val frameworkFragment: android.app.Fragment?,
    val view: View?
) {
    /**
     * start and startLoad both reset to drawable, so whichever of these setters runs last before
     * glideRequest decides the kind.
     */
    private var kind = DRAWABLE
    var model: Any? = null
        private set

    /** The Glide target of the last loadTarget, cleared by clear. */
    internal var target: com.bumptech.glide.request.target.Target<*>? = null

    fun start() {
        kind = DRAWABLE
    }

    fun startLoad() {
        kind = DRAWABLE
    }

    fun bitmap() {
        kind = BITMAP
    }

    fun file() {
        kind = FILE
    }

    fun load(model: Any?) {
        this.model = model
    }

    /** Glide's manager for the owner; null for a destroyed activity, a detached view or fragment, or no owner. */
    fun requestManager(): RequestManager? = when {
        view != null -> RequestManagerProvider.getRequestManager(view)
        supportFragment != null -> RequestManagerProvider.getRequestManager(supportFragment)
        // A framework fragment is reached through its activity; with no activity the result is
        // null.
        frameworkFragment != null -> frameworkFragment.activity?.let { RequestManagerProvider.getRequestManager(it) }
        fragmentActivity != null -> RequestManagerProvider.getRequestManager(fragmentActivity)
        activity != null -> RequestManagerProvider.getRequestManager(activity)
        context != null -> RequestManagerProvider.getRequestManager(context)
        else -> null
    }

    /** The Glide request for the model, or null when the owner is gone. */
    @Suppress("UNCHECKED_CAST")
    fun glideRequest(): com.bumptech.glide.RequestBuilder<T>? {
        // The manager is looked up on every call and never kept.
        val manager = requestManager() ?: return null
        // Any kind other than bitmap or file, including the default, loads as a drawable.
        val request = when (kind) {
            BITMAP -> manager.asBitmap()
            FILE -> manager.asFile()
            else -> manager.asDrawable()
        }
        // The cast is unchecked: T must match the kind chosen, such as Bitmap after bitmap() or
        // File after file().
        return request.load(model) as com.bumptech.glide.RequestBuilder<T>
    }

    /**
     * Kind values; only their being distinct matters.
     */
    private companion object {
        const val DRAWABLE = 0
        const val BITMAP = 1
        const val FILE = 2
    }
}
