/*
 * Runs Android runtime permission requests through a viewless fragment attached to a
 * FragmentActivity, so the system's answer comes back to that fragment's
 * onRequestPermissionsResult. Each pending request is stored in sparse arrays keyed by its request
 * code until the answer arrives, then its callback is called and the entry is dropped. Deferred
 * checks do not ask the system; they wait in a second pair of arrays and are answered in onStart,
 * but only after the foreground listener has seen state 2 since the last such run. The static
 * helpers check grants against a given context or, when it is null, the application context.
 */
package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.AppContextProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.ForegroundState
import com.didi.sdk.business.api.ForegroundStateManager
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Permission

class SystemPermissionChecker {

    /**
     * Added with a tag and no container, so it has no view and exists only to receive permission
     * results and lifecycle calls for its activity.
     */
    class CheckFragment : Fragment(), ForegroundState.OnForegroundStateChangeListener {

        /**
         * Both arrays are keyed by request code and must change together, because a result's
         * callback is found by the same code as its permission.
         */
        private val permissions: SparseArray<Permission> = SparseArray()
        private val callbacks: SparseArray<Callback?> = SparseArray()

        /**
         * Entries stay here until onStart runs with the flag set, or until a granted result for
         * the same code removes them.
         */
        private val permissionsToCheckOnStart: SparseArray<Permission> = SparseArray()
        private val callbacksToCheckOnStart: SparseArray<Callback?> = SparseArray()

        /**
         * Set only by onForegroundStateChanged and cleared by onStart, so each batch of deferred
         * checks runs once per flagged change.
         */
        private var foregroundStateChangedFlag = false

        private fun rememberRequest(
            permission: Permission,
            callback: Callback?
        ) {
            // SparseArray.append replaces an existing key, so a second request with the same code
            // overwrites the first, and the first callback is never called.
            val code = permission.requestCode
            permissions.append(code, permission)
            callbacks.append(code, callback)
        }

        override fun onForegroundStateChanged(state: Int) {
            // Only state value 2 sets the flag; every other value leaves it as it is.
            if (state == 2) {
                foregroundStateChangedFlag = true
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Paired with the unregister in onDestroy, so the manager stops notifying this
            // fragment once it is destroyed.
            ForegroundStateManager.getInstance().registerForegroundStateChangeListener(this)
        }

        override fun onDestroy() {
            ForegroundStateManager.getInstance().unregisterForegroundStateChangeListener(this)
            AppLogger.getLogger().log(TAG, "onDestroy, unregisterForegroundStateChangeListener")

            super.onDestroy()
        }

        /**
         * The first refused entry of grantResults decides, so a multi-permission request counts
         * as granted only when every name was granted.
         */
        override fun onRequestPermissionsResult(
            requestCode: Int,
            permis: Array<String>,
            grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)

            // An empty names array counts as denied. Otherwise [GRANTED, DENIED] yields DENIED,
            // while [GRANTED, GRANTED] finds no refusal and falls back to the first entry,
            // GRANTED.
            val permString = permis.getOrNull(0)
            val result = if (permString == null) {
                PERMISSION_DENIED
            } else {
                grantResults.firstOrNull { it != PERMISSION_GRANTED } ?: grantResults.getOrNull(0) ?: PERMISSION_DENIED
            }

            // A code with no remembered request calls no callback, but is still removed below.
            val permission = permissions.get(requestCode, null)
            if (permission != null) {
                val finalPermission =
                    if (requestCode == permission.requestCode) {
                        permission
                    } else {
                        null
                    }

                if (finalPermission != null) {
                    val callback = callbacks.get(requestCode, null)
                    if (result == PERMISSION_GRANTED) {
                        callback?.onGranted(finalPermission)
                        // A grant also cancels any deferred check with the same code, so onStart
                        // will not answer that request a second time.
                        permissionsToCheckOnStart.remove(requestCode)
                        callbacksToCheckOnStart.remove(requestCode)
                    } else {
                        // The denial is recorded with the tracker before the caller's callback
                        // runs.
                        PermissionDenialTracker.onPermissionDenied(finalPermission)
                        callback?.onDenied(finalPermission)
                    }
                }
            }

            // Removal runs on every path, so each remembered request gets at most one answer.
            permissions.remove(requestCode)
            callbacks.remove(requestCode)
        }

        // Checks camera access by actually opening the camera.
        private fun probeCamera(
            permission: Permission,
            callback: Callback?
        ) {
            var camera: Camera? = null
            try {
                camera = Camera.open()
                camera.parameters = camera.parameters
                callback?.onGranted(permission)
            } catch (e: Exception) {
                callback?.onDenied(permission)
            } finally {
                runCatching { camera?.release() }
            }
        }

        /**
         * Nothing is asked of the system here; the grant state is read and reported at a later
         * flagged onStart.
         */
        fun deferCheck(
            permission: Permission,
            callback: Callback?
        ) {
            permissionsToCheckOnStart.append(permission.requestCode, permission)
            callbacksToCheckOnStart.append(permission.requestCode, callback)
        }

        fun requestNow(
            permission: Permission,
            callback: Callback?,
            checkOnPageStart: Boolean = false
        ) {
            // The request must be remembered before it is sent, so the entry exists when the
            // result comes back.
            rememberRequest(permission, callback)
            requestPermissions(permission.string, permission.requestCode)
        }

        fun requestPermission(permission: Permission, callback: Callback?) {
            if (permission.string.size == 1) {
                val permissions = permission.string
                if (permissions.contains(Manifest.permission.CAMERA)) {
                    requestNow(permission, callback)
                    return
                }
            }

            requestNow(permission, callback)
        }

        override fun onStart() {
            super.onStart()

            // Without the flag, deferred entries are kept for a later start.
            if (!foregroundStateChangedFlag) {
                return
            }
            foregroundStateChangedFlag = false

            val requestCodeList = permissionsToCheckOnStart
            val num = permissionsToCheckOnStart.size()
            // Each deferred entry gets exactly one callback. For example, [CAMERA, RECORD_AUDIO]
            // with only CAMERA held reports onDenied, because hasAllPermissions needs every name.
            for (i in 0 until num) {
                val requestCode = requestCodeList.keyAt(i)
                val permission = requestCodeList.valueAt(i)
                val permissions = permission.string
                if (hasAllPermissions(requireActivity(), permissions)) {
                    val callback = callbacksToCheckOnStart.get(requestCode, null)
                    callback?.onGranted(permission)
                } else {
                    val callback = callbacksToCheckOnStart.get(requestCode, null)
                    callback?.onDenied(permission)
                }
            }
            // Both arrays are cleared together after the loop, so no deferred entry is answered
            // twice.
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }

        companion object {

            private const val TAG = "CheckFragment"
            private const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"

            fun get(activity: FragmentActivity): CheckFragment {
                val fragmentManager = activity.supportFragmentManager
                // Looking the fragment up by tag keeps one fragment per activity, holding all of
                // its pending requests. commitNowAllowingStateLoss adds it synchronously, even
                // after the state has been saved.
                var fragment: Fragment? = fragmentManager.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                if (fragment == null) {
                    fragment = CheckFragment()
                    fragmentManager.beginTransaction().add(fragment, PERMISSION_FRAGMENT_TAG)
                        .commitNowAllowingStateLoss()
                }
                return fragment as CheckFragment
            }
        }
    }

    companion object {

        @JvmStatic
        fun hasAllPermissions(context: Context?, permissions: Array<String>): Boolean {
            for (permission in permissions) {
                if (!hasPermission(context, permission)) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun hasAllPermissions(permissions: Array<String>): Boolean {
            return hasAllPermissions(null, permissions)
        }

        @JvmStatic
        fun hasPermission(context: Context?, permission: String): Boolean {
            // A null context falls back to the application context from AppContextProvider.
            val context2: Context = context ?: AppContextProvider.getInstance().appContext

            return context2.checkSelfPermission(permission) == PERMISSION_GRANTED
        }

        fun shouldShowRationale(activity: Activity, permission: String): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

        @JvmStatic
        fun hasPermission(permission: String): Boolean {
            return hasPermission(null, permission)
        }

        /**
         * Creates or reuses the activity's fragment and hands the request to it; the outcome
         * arrives later through the callback.
         */
        @Throws(Exception::class)
        fun requestPermission(
            activity: FragmentActivity,
            permission: Permission,
            callback: Callback?
        ) {
            val checkFragment = CheckFragment.get(activity)
            checkFragment.requestPermission(permission, callback)
        }

        /**
         * Uses the same fragment as requestPermission, but only queues the check for its next
         * flagged onStart.
         */
        fun deferCheckPermission(
            activity: FragmentActivity,
            permission: Permission,
            callback: Callback?
        ) {
            val checkFragment = CheckFragment.get(activity)
            checkFragment.deferCheck(permission, callback)
        }
    }
}
