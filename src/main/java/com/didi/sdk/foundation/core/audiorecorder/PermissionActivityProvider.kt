/*
 * Exposes the activity from the provider's current configuration, read on each call, or null
 * without one.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity

internal class PermissionActivityProvider(private val provider: AudioRecordServiceProviderImpl) :
    Function0<FragmentActivity?> {

    override fun invoke(): FragmentActivity? {
        return AudioRecordServiceProviderImpl.config(provider)?.activity
    }
}
