/*
 * Turns a dialog button click into a broadcast Intent aimed at the trip end page.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

class InterceptViewCallback : DialogServiceProvider.ButtonClickListener {
    override fun onButtonClick(buttonType: Int, schemeType: Int, key: String?) {
        // schemeType 4 wins whatever the buttonType is. Only otherwise does buttonType 2 send the
        // resume action, and all other clicks send nothing.
        if (schemeType == 4) {
            BroadcastUtil.send(Intent("action_finish_trip_end_page"))
        } else if (buttonType == 2) { // 重新开始倒计时
            BroadcastUtil.send(Intent("action_finish_trip_end_page_resume_countdown"))
        }
    }
}
