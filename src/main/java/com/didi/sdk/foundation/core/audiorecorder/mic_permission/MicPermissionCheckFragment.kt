/*
 * Gets RECORD_AUDIO on a page through a headless fragment and reports the outcome to a
 * MicPermissionCheckCallback. When the permission is already granted, requestMicPermission answers
 * at once. Otherwise its fragment prompts in onStart and reports the system's answer, with an
 * optional float card on the decor view in the meantime. observePermissionResult adds, or reuses
 * per scene, a fragment that never prompts and reports granted on the first resume with the
 * permission held; finish removes the card and the fragment, then reports.
 */
package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizLoggerDelegate

/**
 * Headless fragment that asks the system for RECORD_AUDIO on a page, or waits on the page until
 * the driver comes back from the settings with the permission granted.
 */
class MicPermissionCheckFragment : Fragment() {

    /**
     * Not saved with state, so a fragment the system recreates has none and neither prompts nor
     * reports; finish nulls it so a second finish tells nothing.
     */
    private var callback: MicPermissionCheckCallback? = null
    private var floatCard: View? = null
    private var observeOnly = false

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a request still pending when the page restarts prompts again.
        if (!observeOnly && callback != null) {
            @Suppress("DEPRECATION")
            requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
        }
    }

    override fun onResume() {
        super.onResume()
        // A resume without the permission keeps waiting; denial is never reported in observe mode.
        if (observeOnly && isMicPermissionGranted(requireContext())) {
            finish(true)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE) {
            // Empty results, as from an interrupted request, count as denied.
            finish(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }

    private fun finish(granted: Boolean) {
        val cb = callback
        callback = null
        // Detaches the card from its parent, which is the decor view when requestMicPermission
        // added it.
        floatCard?.let { (it.parent as? ViewGroup)?.removeView(it) }
        floatCard = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (granted) cb?.onGranted() else cb?.onDenied()
    }

    companion object {
        private const val REQUEST_CODE = 0x3A1
        private const val TAG_REQUEST = "mic_permission_request"
        private const val TAG_OBSERVE = "mic_permission_observe"

        @JvmStatic
        fun isMicPermissionGranted(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

        /**
         * Granted already: onGranted at once. Otherwise the system asks, with the float card over
         * the page meanwhile, and the answer goes to the callback.
         */
        @JvmStatic
        fun requestMicPermission(scene: Int, page: FragmentActivity, callback: MicPermissionCheckCallback, floatCard: () -> View?) {
            if (isMicPermissionGranted(page)) {
                callback.onGranted()
                return
            }
            val fragment = MicPermissionCheckFragment()
            fragment.callback = callback
            // The card is built only when a prompt is needed; a null from the lambda means no
            // card.
            fragment.floatCard = floatCard()?.also {
                (page.window.decorView as? ViewGroup)?.addView(it)
            }
            page.supportFragmentManager.beginTransaction().add(fragment, TAG_REQUEST + scene).commitAllowingStateLoss()
        }

        /** Calls onGranted once the page is back in front with the permission granted. */
        @JvmStatic
        fun observePermissionResult(scene: Int, page: FragmentActivity, callback: MicPermissionCheckCallback, logger: BizLoggerDelegate) {
            val fm = page.supportFragmentManager
            (fm.findFragmentByTag(TAG_OBSERVE + scene) as? MicPermissionCheckFragment)?.let {
                // An observer already waiting for this scene takes the new callback instead; the
                // earlier one is never told.
                it.callback = callback
                return
            }
            logger.log("observe mic permission result: scene = $scene")
            val fragment = MicPermissionCheckFragment()
            fragment.callback = callback
            fragment.observeOnly = true
            fm.beginTransaction().add(fragment, TAG_OBSERVE + scene).commitAllowingStateLoss()
        }
    }
}
