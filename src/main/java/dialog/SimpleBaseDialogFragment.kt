/*
 * Callers build a DialogConfig with a Kotlin lambda and pass it to applyConfig. onStart then
 * applies it to the dialog's window at the bottom of the screen. Without a config, onStart leaves
 * the window as it is.
 */
package dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/** A dialog at the bottom of the screen whose window follows a [DialogConfig]. */
open class SimpleBaseDialogFragment : DialogFragment() {

    class DialogConfig(init: DialogConfig.() -> Unit) {
        var isCancelable = true
        var isCanceledOnTouchOutside = true
        var width = ViewGroup.LayoutParams.WRAP_CONTENT
        var height = ViewGroup.LayoutParams.WRAP_CONTENT

        init {
            // Runs the builder lambda after the defaults above are set, so it overrides only the
            // fields it assigns.
            init()
        }
    }

    private var config: DialogConfig? = null

    fun applyConfig(config: DialogConfig) {
        this.config = config
        // Cancelable is stored on the fragment at once. Touch-outside and size are applied in
        // onStart, once the dialog and its window exist.
        isCancelable = config.isCancelable
    }

    override fun onStart() {
        super.onStart()
        val config = config ?: return
        dialog?.setCanceledOnTouchOutside(config.isCanceledOnTouchOutside)
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(config.width, config.height)
        }
    }
}
