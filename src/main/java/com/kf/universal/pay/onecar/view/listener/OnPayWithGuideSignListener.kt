/*
 * Adds two sign-guide callbacks to the pay-method click listener: a guide click, and a positioned
 * guide-item click with a last-item flag.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener : OnPayMethodClickListener {
    fun onSignGuideClick(@Nullable signGuideModel: SignGuideModel)
    fun onGuideSignItemClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)
}
