/*
 * Wraps a WidgetDialog as a loading indicator behind the DialogService interface. The constructor
 * builds the dialog once, and every show variant routes through showDialog, which can replace the
 * message and, for a positive timeout, schedule a runnable that calls dismiss. dismiss closes the
 * dialog and removes that pending runnable, so a timer never outlives a manual dismiss.
 */
package bn

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.widgets.R
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import widgets.DefaultWidgetFactory
import widgets.WidgetDialog
import widgets.WidgetFactory

open class LoadingDialog : DialogServiceProvider.DialogService {
    @JvmField
    protected var mDialog: WidgetDialog? = null
    /**
     * Created on first timed show and reused; dismiss clears it after removing its scheduled
     * callback.
     */
    protected var mAutoDismissRunnable: Runnable? = null

    constructor(
        context: Context,
        msg: String?,
        cancelable: Boolean = true,
        dimEnable: Boolean = true,
        factory: WidgetFactory = DefaultWidgetFactory(),
    ) {
        // Only a null msg falls back to the default loading tips; an empty string is passed
        // through unchanged.
        val message = msg ?: context.resources.getString(R.string.kf_default_loading_tips)
        this.mDialog = WidgetDialog.create(context, message, cancelable, dimEnable, factory)
    }

    override fun dismiss() {
        try {
            mDialog?.let {
                it.dismiss()
            }
        } catch (e: Exception) {

        }
        mAutoDismissRunnable?.let {
            Schedulers.removeCallbacks(it)
            mAutoDismissRunnable = null
        }
    }

    override fun getInstance(): Dialog? {
        return this.mDialog
    }

    override fun isShowing(): Boolean {
        // Delegates to isLoading, so this is false when no dialog exists.
        return isLoading
    }

    override fun show(): Dialog? {
        showDialog()
        return mDialog
    }

    override fun show(timeout: Long): Dialog? {
        showDialog(timeout = timeout)
        return mDialog
    }

    override fun show(msg: String?): Dialog? {
        showDialog(msg)
        return mDialog
    }

    private fun ensureAutoDismissRunnable() {
        if (mAutoDismissRunnable == null) {
            mAutoDismissRunnable = Runnable {
                dismiss()
            }
        }
    }

    private fun showDialog(msg: String? = null, timeout: Long = 0) {
        mDialog?.let {
            try {
                // A null or empty msg keeps the current text, so show() displays the constructor's
                // message.
                if (!TextUtils.isEmpty(msg)) {
                    it.setMessage(msg)
                }
                it.show()
                // Zero or negative means no auto-dismiss; show(3000) posts dismiss with a delay of
                // 3000.
                if (timeout > 0) {
                    ensureAutoDismissRunnable()
                    Schedulers.postDelayed(
                        mAutoDismissRunnable,
                        timeout
                    )
                }
            } catch (e: Exception) {

            }
        }
    }

    val isLoading: Boolean
        get() {
            return mDialog?.let {
                it.isLoading()
            } ?: false
        }

    companion object {
        @JvmStatic
        fun create(
            context: Context,
            msg: String?,
            cancelable: Boolean = true,
            dimEnable: Boolean = true,
            factory: WidgetFactory?
        ): LoadingDialog {
            // A null factory becomes DefaultWidgetFactory, matching the constructor default.
            return LoadingDialog(context, msg, cancelable, dimEnable, factory ?: DefaultWidgetFactory())
        }
    }
}
