package com.peltelin.driver.init.audiorecorder

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * Either task may be null, in which case the matching button press does nothing beyond closing the
 * dialog.
 */
class DialogClickListener(private val okTask: Runnable?, private val cancelTask: Runnable?) :
    DialogServiceProvider.ButtonClickListener {

    override fun onButtonClick(buttonType: Int, schemeType: Int, key: String?) {
        // Button type 1 runs the confirm task; every other type runs the cancel task
        if (buttonType == 1) {
            okTask?.run()
        } else {
            cancelTask?.run()
        }
    }
}
