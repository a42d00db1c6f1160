/*
 * Sends one tracker event per denied permission, its names joined by commas, e.g.
 * "CAMERA,RECORD_AUDIO", plus its request code.
 */
package com.didi.sdk.foundation.permission

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.PermissionApi.Permission

/** Reports each refused permission request to the tracker. */
object PermissionDenialTracker {
    const val EVENT_ID = "tech_permission_denied"

    @JvmStatic
    fun onPermissionDenied(permission: Permission) {
        OmegaTracker.getInstance().trackEvent(EVENT_ID,
            mapOf("permissions" to permission.string.joinToString(","), "request_code" to permission.requestCode))
    }
}
