/*
 * Static entry points for permission checks and requests, each passing straight to
 * SystemPermissionChecker, with a variant that first shows the permission's description.
 */
package com.didi.sdk.foundation.permission

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Permission

/** Checks and system requests for a [Permission], over [SystemPermissionChecker]. */
object PermissionUtils {

    @JvmStatic
    fun checkPermission(context: Context?, name: String): Boolean =
        SystemPermissionChecker.hasPermission(context, name)

    @JvmStatic
    fun checkPermissions(context: Context?, names: Array<String>): Boolean =
        SystemPermissionChecker.hasAllPermissions(context, names)

    @JvmStatic
    fun request(activity: FragmentActivity, permission: Permission, callback: Callback?) {
        SystemPermissionChecker.requestPermission(activity, permission, callback)
    }

    /** Shows the permission's tip, then asks the system. */
    @JvmStatic
    fun requestWithTip(activity: FragmentActivity, permission: Permission, callback: Callback?) {
        // A null or empty description shows nothing; the request goes ahead either way, without
        // waiting for the toast.
        PermissionTips.showTip(activity, permission.desc)
        request(activity, permission, callback)
    }
}
