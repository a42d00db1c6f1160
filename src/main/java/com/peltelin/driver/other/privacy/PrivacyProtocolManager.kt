/*
 * Opens the privacy protocol page and shows a notice dialog about it. showPrivacyDialog fills an
 * AgreementDialog model, sends its privacy link to showProtocol and lets its buttons only dismiss
 * the dialog.
 */
package com.peltelin.driver.other.privacy

import android.content.Context
import appconfig.AppConfig
import com.didi.sdk.business.api.SchemeRouter
import com.didi.sdk.business.view.dialog.KfDialog
import com.peltelin.driver.R
import com.peltelin.driver.ui.AgreementDialog
import com.peltelin.driver.ui.MapSettingCallbacks

/** Shows the privacy protocol: its web page from the app's settings. */
object PrivacyProtocolManager {

    fun showProtocol(context: Context) {
        // The URL is read from AppConfig on every call.
        SchemeRouter.getInstance().openWebPage(context, AppConfig.getPrivacyUrl(), null)
    }

    /** Tells a signed-out driver of the privacy terms; the link opens them, the button closes it. */
    fun showPrivacyDialog(context: Context) {
        val dialog = AgreementDialog(context)
        dialog.setModel(AgreementDialog.DialogModel().apply {
            title = context.getString(R.string.home2_privacy_title)
            content = context.getString(R.string.home2_privacy_content)
            privacyLinkText = context.getString(R.string.home2_privacy_link)
            agreeBtnText = context.getString(R.string.home2_privacy_ok)
        })
        // No linkText is set in the model, so AgreementDialog never adds that link and onLinkClick
        // stays empty.
        dialog.setLinkClickListener(object : MapSettingCallbacks {
            override fun onLinkClick() {}

            override fun onPrivacyLinkClick() {
                showProtocol(context)
            }
        })
        // No disagreeBtnText is set, so only the agree button shows, and since the dialog is not
        // cancelable that button is the way to close it.
        dialog.setButtonListener(object : KfDialog.ButtonListener {
            override fun cancel() {
                dialog.dismiss()
            }

            override fun confirm() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }
}
