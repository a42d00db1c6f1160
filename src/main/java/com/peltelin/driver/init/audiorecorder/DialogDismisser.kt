/*
 * Wraps a DialogFragment as the record service's dialog handle. Dismissing allows state loss, so
 * it works even after onSaveInstanceState.
 */
package com.peltelin.driver.init.audiorecorder

import androidx.fragment.app.DialogFragment

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig

class DialogDismisser(
    private val dialog: DialogFragment
) : AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog {

    override fun dismiss() {
        dialog.dismissAllowingStateLoss()
    }
}
