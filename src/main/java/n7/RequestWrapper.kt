/*
 * Collects up to six optional host references (context, activity, fragment activity, support
 * fragment, framework fragment, view) through chainable setters, then hands them all to a new
 * RequestBuilder. Each factory method reads the fields at call time, so hosts must be set before
 * it is called. Each factory then calls one setup method on the builder before returning it. The
 * pause and resume calls forward this wrapper to RequestLifecycle.
 */
package n7

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

class RequestWrapper {
    /**
     * Every field stays null until its setter runs and goes back to null after resetAll; several
     * may be set at once, and none is chosen over another here.
     */
    private var _activity: Activity? = null
    private var _supportFragment: Fragment? = null
    private var _frameworkFragment: android.app.Fragment? = null
    private var _context: Context? = null
    private var _fragmentActivity: FragmentActivity? = null
    private var _view: View? = null
    val activity: Activity?
        get() = _activity
    val supportFragment: Fragment?
        get() = _supportFragment
    val frameworkFragment: android.app.Fragment?
        get() = _frameworkFragment
    val context: Context?
        get() = _context
    val fragmentActivity: FragmentActivity?
        get() = _fragmentActivity
    val view: View?
        get() = _view

    /**
     * Hands the wrapper itself, not any single host, to RequestLifecycle; resume mirrors this.
     */
    fun pause() {
        RequestLifecycle.pause(this)
    }

    fun resume() {
        RequestLifecycle.resume(this)
    }

    fun setFragmentActivity(activity: FragmentActivity): RequestWrapper {
        _fragmentActivity = activity
        return this
    }

    fun asDrawable(): RequestBuilder<Drawable> {
        // Argument order is context, activity, fragment activity, support fragment, framework
        // fragment, view; all five factories repeat it, so a constructor change must be copied to
        // each.
        val builder = RequestBuilder<Drawable>(
                _context, _activity, _fragmentActivity,
                _supportFragment,
                _frameworkFragment, _view)
        builder.start()
        return builder
    }

    fun setContext(context: Context): RequestWrapper {
        _context = context
        return this
    }

    fun loadDrawable(): RequestBuilder<Drawable> {
        val builder = RequestBuilder<Drawable>(_context, _activity, _fragmentActivity,
                _supportFragment,
                _frameworkFragment, _view)
        builder.startLoad()
        return builder
    }

    /**
     * Builders made earlier already received their arguments, so clearing these fields leaves them
     * as they were.
     */
    fun resetAll() {
        _context = null
        _activity = null
        _fragmentActivity = null
        _supportFragment = null
        _frameworkFragment = null
        _view = null
    }

    fun setActivity(activity: Activity): RequestWrapper {
        _activity = activity
        return this
    }

    fun setView(view: View): RequestWrapper {
        _view = view
        return this
    }

    fun load(url: String?): RequestBuilder<Drawable> {
        val builder = RequestBuilder<Drawable>(_context, _activity, _fragmentActivity,
                _supportFragment, _frameworkFragment, _view)
        // The URL is passed before start, so start runs with it already set; a null URL is passed
        // on unchecked.
        builder.load(url)
        builder.start()
        return builder
    }

    fun setSupportFragment(xFragment: Fragment): RequestWrapper {
        _supportFragment = xFragment
        return this
    }

    fun bitmap(): RequestBuilder<Bitmap> {
        val builder = RequestBuilder<Bitmap>(_context, _activity, _fragmentActivity,
                _supportFragment, _frameworkFragment, _view)
        builder.bitmap()
        return builder
    }

    fun asFile(): RequestBuilder<File> {
        val builder = RequestBuilder<File>(_context, _activity, _fragmentActivity,
                _supportFragment, _frameworkFragment, _view)
        builder.file()
        return builder
    }

    fun setFrameworkFragment(fragment: android.app.Fragment): RequestWrapper {
        _frameworkFragment = fragment
        return this
    }
}
