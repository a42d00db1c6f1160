/*
 * Wraps one Widget in a Dialog. The constructor is private, so create is the only way to build
 * one. create takes the Widget from the factory, makes its view the content, applies cancelable,
 * clears the dim when dimEnable is false, and sets the first message.
 */
package widgets

import android.app.Dialog
import android.content.Context
import android.view.WindowManager

/** A dialog showing one Widget; loading while it is shown. */
class WidgetDialog private constructor(context: Context, private val widget: Widget) : Dialog(context) {

    fun setMessage(msg: String?) = widget.setMessage(msg)

    /**
     * Loading is the same as Dialog.isShowing, so it turns false once the dialog is dismissed.
     */
    fun isLoading(): Boolean = isShowing

    companion object {
        @JvmStatic
        fun create(context: Context, msg: String?, cancelable: Boolean, dimEnable: Boolean, factory: WidgetFactory): WidgetDialog {
            val widget = factory.createWidget(context, dimEnable)
            return WidgetDialog(context, widget).apply {
                setContentView(widget.view)
                setCancelable(cancelable)
                // If there is no window, the dim flag is left alone.
                if (!dimEnable) window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                widget.setMessage(msg)
            }
        }
    }
}
