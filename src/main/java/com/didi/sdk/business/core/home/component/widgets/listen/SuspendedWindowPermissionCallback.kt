/*
 * Reacts to the result of the floating-window permission check. A denial shows an error toast and
 * sends the same home event code that NetworkListener sends, while a grant shows a success toast.
 */
package com.didi.sdk.business.core.home.component.widgets.listen

import android.app.Activity
import com.didi.sdk.business.api.BusinessToastManager
import com.didi.sdk.business.core.assistantwindow.api.AssistantWindowBusinessServiceProvider
import com.didi.sdk.business.core.home.HomeEvents
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.view.toast.BusinessToast

// 监听了悬浮窗权限状态
class SuspendedWindowPermissionCallback :
    AssistantWindowBusinessServiceProvider.PermissionCheckCallback {
    override fun onDenied(activity: Activity?) {
        BusinessToast.show(R.string.hh_home_new_state_detect_auto_grab_error_tips)
        HomeEvents.send(32)
    }

    /**
     * A grant shows its toast through BusinessToastManager instead of the static BusinessToast and
     * sends no home event.
     */
    override fun onGranted(activity: Activity?) {
        BusinessToastManager.get().showToast(R.string.hh_home_new_state_detect_message_notify_success)
    }
}
