/*
 * Keeps a single float view and puts it into an activity's content frame: create builds it from
 * the config with wrap-content params, attach adds it to android.R.id.content, and detach removes
 * it. Either dismiss overload sets a dismissing flag that is never cleared, after which create,
 * attach and dismiss return early; detach, show and hide don't check it. Show and hide switch
 * visibility between VISIBLE and GONE and notify both config.callback and the builder's listeners.
 * setLayoutId and setCustomView change the config and reapply it to any existing view.
 */
package com.didi.onefloat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import na.FloatControl
import pa.FloatConfig
import ra.Logger

internal class FloatController(val config: FloatConfig) : FloatControl {
    /**
     * Only set to true by either dismiss overload and never reset, so dismissal is one-way for
     * this controller.
     */
    private var dismissing: Boolean = false
    /**
     * Null until create runs; every other method reads it with safe calls, so they do nothing to
     * the view before that.
     */
    private var floatView: FloatView? = null

    companion object {
        const val TAG = "FloatController"
    }

    override fun create(activity: Activity) {
        if (dismissing) {
            Logger.i(TAG, "before create, dismiss has been called, activity: $activity")
            return
        }
        Logger.i(TAG, "create, activity: $activity")
        val floatView = FloatView(activity)
        floatView.tag = config.tag
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // gravity is only used when no custom params are set
        if (config.customParams == null) {
            layoutParams.gravity = config.gravity
        }

        floatView.fitsSystemWindows = false
        floatView.layoutParams = layoutParams
        floatView.setFloatConfig(config)
        this.floatView = floatView
        // Attaching here needs both conditions: the activity's class isn't in excludedActivities
        // and autoAttach is set. Otherwise the view waits for an explicit attach call.
        if (!config.excludedActivities.contains(activity::class.java) && config.autoAttach) {
            attach(activity)
        }
        // callback and listener
        config.callback?.onCreate(true, "create success")
        config.builder?.listeners?.createListener?.invoke(true, "create success")
    }

    override fun attach(activity: Activity) {
        if (dismissing) {
            Logger.i(TAG, "before attach, dismiss has been called, activity: $activity")
            return
        }
        Logger.i(TAG, "attach, activity: $activity")
        try {
            // The cast throws if the content view isn't a FrameLayout; the catch below logs it
            // instead of letting it propagate.
            val parent =
                activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
            val floatView = floatView ?: return
            val index = parent.indexOfChild(floatView)
            // indexOfChild returns -1 only when the view is absent, so repeated attach calls on
            // one activity add the view and call onAttached once.
            if (index == -1) {
                parent.addView(floatView)
                floatView.onAttached()
            }
        } catch (exception: Exception) {
            Logger.e(TAG, exception.toString())
        }
    }

    override fun detach(activity: Activity) {
        Logger.i(TAG, "detach, activity: $activity")
        // Skips the dismissing check, so it still removes the view after dismiss has been called.
        val parent =
            activity.window.decorView.findViewById<View>(android.R.id.content) as FrameLayout
        floatView?.also {
            parent.removeView(it)
        }
    }

    override fun dismiss() {
        if (dismissing) {
            Logger.i(TAG, "dismiss has been called")
            return
        }
        Logger.i(TAG, "dismiss")
        dismissing = true
        // Listeners run before floatView.dismiss, so they receive the view before it dismisses.
        config.callback?.onDismiss(floatView)
        config.builder?.listeners?.dismissListener?.invoke(floatView)
        floatView?.dismiss()
    }

    override fun dismiss(delayTime: Long) {
        if (dismissing) {
            Logger.i(TAG, "dismiss has been called, delay: $delayTime")
            return
        }
        Logger.i(TAG, "dismiss, delay: $delayTime")
        dismissing = true
        config.callback?.onDismiss(floatView)
        config.builder?.listeners?.dismissListener?.invoke(floatView)
        // swallow clicks until the delayed dismiss runs
        floatView?.setOnClickListener { }
        // For example, dismiss(300) notifies listeners at once and calls floatView.dismiss about
        // 300 ms later on the main thread, reading floatView only when the delay ends.
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayTime)
            floatView?.dismiss()
        }
    }

    override fun show() {
        floatView?.also {
            it.visibility = View.VISIBLE
        }
        // Callbacks fire even when no view exists, and then they receive null.
        config.callback?.onShow(floatView)
        config.builder?.listeners?.showListener?.invoke(floatView)
    }

    override fun hide() {
        floatView?.also {
            it.visibility = View.GONE
        }
        config.callback?.onHide(floatView)
        config.builder?.listeners?.hideListener?.invoke(floatView)
    }

    override fun getFloatView(): FloatView? = floatView

    override fun isDragging(): Boolean = floatView?.isDragging() ?: false

    /**
     * False both before create and while hidden, because a null view never equals VISIBLE.
     */
    override fun isShowing(): Boolean = floatView?.visibility == View.VISIBLE

    override fun isDismissing(): Boolean = dismissing

    override fun setLayoutId(layoutId: Int) {
        config.setLayoutId(layoutId)
        floatView?.setFloatConfig(config)
    }

    override fun getExtras(): Map<String, Any> = config.extras

    override fun setCustomView(view: View) {
        config.setCustomView(view)
        floatView?.setFloatConfig(config)
    }

    /**
     * Always false; the config isn't consulted.
     */
    override fun isDragDisabled(): Boolean  = false

    override fun isExcluded(clz: Class<*>): Boolean = config.excludedActivities.contains(clz)
}
