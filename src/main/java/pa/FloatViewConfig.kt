/*
 * Holds optional callbacks for a FloatView's show, drag, touch, hide and dismiss events. configure
 * fills a new Builder through a receiver lambda and stores it, so builder can be read only after
 * configure has run.
 */
package pa

import com.didi.onefloat.FloatView

class FloatViewConfig {


    /**
     * Reading this before any configure call throws UninitializedPropertyAccessException.
     */
    lateinit var builder: Builder


    inner class Builder {
        /**
         * Each slot stays null until its setter runs, and calling a setter again replaces the
         * earlier action.
         */
        internal var drag: ((FloatView?) -> Unit)? = null
        internal var show: ((FloatView?) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null
        internal var beforeDismiss: ((FloatView?) -> Unit)? = null
        internal var createdResult: ((Boolean, String) -> Unit)? = null
        internal var hide: ((FloatView?) -> Unit)? = null
        internal var dragEnd: ((FloatView?) -> Unit)? = null
        internal var touchDown: ((FloatView?) -> Unit)? = null

        fun onShow(action: ((FloatView?) -> Unit)) {
            this.show = action
        }

        fun onDrag(action: ((FloatView?) -> Unit)) {
            this.drag = action
        }

        fun onDismiss(action: (() -> Unit)) {
            this.dismiss = action
        }

        fun onBeforeDismiss(action: ((FloatView?) -> Unit)) {
            this.beforeDismiss = action
        }

        /**
         * Stores into createdResult, not beforeDismiss.
         */
        fun onBeforeDismissListener(action: ((Boolean, String) -> Unit)) {
            this.createdResult = action
        }

        fun onHide(action: ((FloatView?) -> Unit)) {
            this.hide = action
        }

        fun onDragEnd(action: ((FloatView?) -> Unit)) {
            this.dragEnd = action
        }

        fun onTouchDown(action: ((FloatView?) -> Unit)) {
            this.touchDown = action
        }
    }

    // Creates a fresh Builder, lets the caller fill it in, then stores it.
    fun configure(builder: Builder.() -> Unit) {
        val newBuilder = Builder()
        newBuilder.builder()
        // Assigned only after the block finishes, so a throwing block keeps the previous builder.
        // Each call drops every callback set before.
        this.builder = newBuilder
    }
}
