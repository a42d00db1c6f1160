/*
 * Sends each dialog button to a url taken from SetOnlineStatusData and then dismisses the dialog.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.dialog.DialogDismisser
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

class OldInterceptDialogListener(private val data: OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData,
                                          private val dismisser: DialogDismisser,
                                          private val context: Context?) : KfDialog.ButtonListener {

    /**
     * Cancel uses right_url while confirm uses left_url, so swapping them would send each button
     * to the other's page.
     */
    override fun cancel() {
        openUrl(data.right_url)
        dismisser.dismiss()
    }

    /**
     * Does nothing when context is null or the url is empty. The caller still dismisses
     * afterwards.
     */
    fun openUrl(url: String) {
        if (context != null && !TextUtil.isEmpty(url)) {
            SchemeRouter.getInstance().open(context, url)
        }
    }

    override fun confirm() {
        openUrl(data.left_url)
        dismisser.dismiss()
    }
}
