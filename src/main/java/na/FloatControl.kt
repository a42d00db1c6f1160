/*
 * Declares the life of one floating view: it is created for an activity, attached and detached as
 * screens change, shown or hidden, and dismissed either at once or after a delay.
 */
package na

import android.app.Activity
import android.view.View
import com.didi.onefloat.FloatView

/** Control of one floating view across the screens it is laid over. */
interface FloatControl {
    fun create(activity: Activity)
    fun attach(activity: Activity)
    fun detach(activity: Activity)
    fun dismiss()
    fun dismiss(delayTime: Long)
    fun show()
    fun hide()
    fun getFloatView(): FloatView?
    fun isDragging(): Boolean
    fun isShowing(): Boolean
    fun isDismissing(): Boolean
    fun setLayoutId(layoutId: Int)
    fun getExtras(): Map<String, Any>
    fun setCustomView(view: View)
    fun isDragDisabled(): Boolean
    fun isExcluded(clz: Class<*>): Boolean
}
