package com.didi.sdk.foundation.permission

import android.content.Context
import android.widget.Toast
import com.didi.sdk.business.api.PermissionApi.Permission

/** The tip shown while a permission is asked for, and whether it was shown before (kept in prefs). */
object PermissionTips {
    private const val PREFS = "permission_tips"

    @JvmStatic
    fun showTip(context: Context, desc: String?) {
        // A null or empty desc shows no toast.
        if (!desc.isNullOrEmpty()) {
            Toast.makeText(context, desc, Toast.LENGTH_LONG).show()
        }
    }

    @JvmStatic
    fun markTipShown(permission: Permission) {
        // apply() writes to disk in the background; the value reads back at once.
        prefs().edit().putBoolean(key(permission), true).apply()
    }

    @JvmStatic
    fun isTipShown(permission: Permission): Boolean = prefs().getBoolean(key(permission), false)

    /**
     * The key is the names in their order, so the same names in another order count as another
     * permission.
     */
    private fun key(permission: Permission) = permission.string.joinToString(",")

    private fun prefs() = gl0.AppContext.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
