package pa

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.didi.onefloat.FloatView

/**
 * What a floating view shows (a layout or a custom view), where it sits, which screens it skips,
 * and who hears of its creation, showing, hiding and dismissal.
 */
class FloatConfig {
    var tag: Any? = null
    var customParams: FrameLayout.LayoutParams? = null
    /**
     * Default corner is bottom end, which is the right side in left-to-right layouts.
     */
    var gravity: Int = Gravity.END or Gravity.BOTTOM
    /**
     * A set, so each screen class is held at most once.
     */
    val excludedActivities: MutableSet<Class<*>> = HashSet()
    var autoAttach: Boolean = true
    var callback: FloatCallback? = null
    var builder: Builder? = null
    /**
     * Free key-value data with no order kept.
     */
    val extras: MutableMap<String, Any> = HashMap()

    /**
     * 0 means no layout; the two setters keep at most one of layoutRes and contentView set.
     */
    var layoutRes: Int = 0
        private set
    var contentView: View? = null
        private set

    /** Shows the layout; replaces a custom view set before. */
    fun setLayoutId(layoutId: Int) {
        layoutRes = layoutId
        contentView = null
    }

    /** Shows the view; replaces a layout set before. */
    fun setCustomView(view: View) {
        contentView = view
        layoutRes = 0
    }

    interface FloatCallback {
        fun onCreate(success: Boolean, msg: String)
        fun onShow(view: FloatView?)
        fun onHide(view: FloatView?)
        fun onDismiss(view: FloatView?)
    }

    class Builder {
        /**
         * Each builder holds its own listeners, created along with it.
         */
        val listeners = Listeners()
    }

    /** The same events as [FloatCallback], as functions. */
    class Listeners {
        var createListener: ((Boolean, String) -> Unit)? = null
        var showListener: ((FloatView?) -> Unit)? = null
        var hideListener: ((FloatView?) -> Unit)? = null
        var dismissListener: ((FloatView?) -> Unit)? = null
    }
}
