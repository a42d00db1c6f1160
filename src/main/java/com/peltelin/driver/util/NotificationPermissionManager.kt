/*
 * Asks for the notification permission on Android 13 and above, waiting 30 days after a denial
 * before asking again. requestNotificationPermission runs its checks in order: SDK level, gray
 * switch, whether notifications are already enabled, then the stored time of the last denial; only
 * when all pass does it call the permission service. The denial callback writes the current time
 * to the permission storage, and the next call reads that time to enforce the wait. A grant is
 * only logged, and later calls then stop at the enabled check.
 */
package com.peltelin.driver.util

import android.os.Build
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.GraySwitchManager
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.StorageServiceProvider
import com.didi.sdk.foundation.tools.NotificationUtil

object NotificationPermissionManager {
    const val TAG = "MainPermissionManager -> "
    /**
     * 30*24*60*60 is 2592000, which fits in Int; multiplying by 1000L makes the result a Long,
     * 2592000000 ms.
     */
    private const val EXPIRED_DURATION_NOTIFICATION = 30 * 24 * 60 * 60 * 1000L // 30天
    private const val KEY_TIME_NOTIFICATION = "notification_local_time"
    private val permissionStorage =
        StorageServiceProvider.getInstance().getStorage("permission_storage_control")

    @JvmStatic
    fun requestNotificationPermission() {

        // 低于Android 13版本，无需申请
        if (Build.VERSION.SDK_INT < 33) {
            return
        }

        // 灰度开关
        if (GraySwitchManager.getInstance().isEnabled() == false) {
            return
        }

        // 通知权限已开启，不再拉起弹窗
        if (NotificationUtil.isNotificationEnabled()) {
            return
        }

        // 30天内已经拉起的不再弹起系统弹窗
        val nowTime = System.currentTimeMillis()
        val localNotificationTime = getLocalNotificationTime()
        // A stored 0 means no denial is recorded, so the request goes ahead. A denial 10 days ago
        // gives a difference of 864000000 ms, which is under the limit, so the method returns. A
        // clock set back before the stored time gives a negative difference, which also returns.
        if (localNotificationTime > 0 && nowTime - localNotificationTime < EXPIRED_DURATION_NOTIFICATION) {
            return
        }

        PermissionService.getInstance()
            .requestPermission(
                PermissionService.getInstance().getPermissionGroup().notification(),
                object : PermissionApi.Callback {
                    override fun onGranted(permission: PermissionApi.Permission?) {
                        AppLogger.l()
                            .info(
                                TAG,
                                "notification permission：onPermissionGranted"
                            )
                    }

                    // Each denial overwrites the stored time, so the 30-day wait restarts from the
                    // latest denial.
                    override fun onDenied(permission: PermissionApi.Permission?) {
                        // 记录拉起本地系统权限弹窗时间
                        saveLocalNotificationTime(System.currentTimeMillis())
                        AppLogger.l()
                            .info(
                                TAG,
                                "notification permission：onPermissionDenied"
                            )
                    }
                })
    }

    private fun getLocalNotificationTime(): Long {
        // Returns 0 when the key has never been written, which the check above treats as "never
        // denied".
        return permissionStorage.getLong(KEY_TIME_NOTIFICATION, 0)
    }

    private fun saveLocalNotificationTime(time: Long) {
       permissionStorage.putLong(KEY_TIME_NOTIFICATION, time)
    }
}
