/*
 * Handles a one-action dialog. Confirm reports success to the callback, opens the button's url if
 * there is one, and dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.view.dialog.DialogDismisser
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class SystemInterceptDialogListener(
        private val buttonInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo?,
        private val callback: DialogServiceProvider.DialogCallback<Any>?,
        private val activity: Activity,
        private val dismisser: DialogDismisser) : KfDialog.ButtonListener {
    /**
     * Cancel is empty, so it neither reports to the callback nor dismisses the dialog.
     */
    override fun cancel() {}
    override fun confirm() {
        val buttonInfo = buttonInfo
        // When buttonInfo is null, confirm skips the callback and the routing but still dismisses.
        if (buttonInfo != null) {
            val clickEvent = buttonInfo.clickEvent
            callback?.onSuccess(null, null, null)
            if (!TextUtil.isEmpty(buttonInfo.url)) {
                SchemeRouter.getInstance().open(activity, buttonInfo.url)
            }
        }
        dismisser.dismiss()
    }
}
