package com.peltelin.driver.other.privacy

import android.content.Context
import appconfig.AppConfig
import com.didi.sdk.business.api.SchemeRouter

/** Shows the privacy protocol: its web page from the app's settings. */
object PrivacyProtocolManager {

    fun showProtocol(context: Context) {
        SchemeRouter.getInstance().openWebPage(context, AppConfig.getPrivacyUrl(), null)
    }
}
