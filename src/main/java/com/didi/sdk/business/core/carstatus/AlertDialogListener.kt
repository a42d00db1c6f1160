/*
 * Turns the two dialog buttons into a DialogCallback result, an optional scheme route and a
 * dismissal. Cancel reports failure and confirm reports success, each only when that button's info
 * is present, and both then dismiss the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.view.dialog.DialogDismisser
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class AlertDialogListener(
        private val confirmButton: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
        private val callback: DialogServiceProvider.DialogCallback<Any>?,
        private val activity: Activity,
        private val dismisser: DialogDismisser,
        private val cancelButton: DialogServiceProvider.DialogInfo.DialogButtonInfo?
) : KfDialog.ButtonListener {
    override fun cancel() {
        val cancelButton = cancelButton
        // If cancelButton is null, nothing is reported or opened, and only the dismissal runs.
        if (cancelButton != null) {
            val clickEvent = cancelButton.clickEvent
            callback?.onFailure(null, null, null)
            // The callback is told the outcome before any routing, and an empty url skips routing.
            if (!TextUtil.isEmpty(cancelButton.url)) {
                SchemeRouter.getInstance().open(activity, cancelButton.url)
            }
        }
        dismisser.dismiss()
    }

    override fun confirm() {
        val confirmButton = confirmButton
        if (confirmButton != null) {
            val clickEvent = confirmButton.clickEvent
            callback?.onSuccess(null, null, null)
            if (!TextUtil.isEmpty(confirmButton.url)) {
                SchemeRouter.getInstance().open(activity, confirmButton.url)
            }
        }
        dismisser.dismiss()
    }

}
