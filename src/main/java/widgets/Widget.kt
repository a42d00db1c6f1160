package widgets

import android.view.View

/** The view a WidgetDialog shows, with its message. */
interface Widget {
    val view: View

    /**
     * Null or empty may be passed, and the widget decides how to show it.
     */
    fun setMessage(msg: String?)
}
