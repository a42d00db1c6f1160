/*
 * Fetches route data for a travel id and shows it in a dialog on the current top activity.
 * queryRoute shows a loading indicator, sends the request, and on success hands the dialog model
 * to showRouteDialog; on any failure it shows the server's error message as a toast. The shared
 * mDialogFragment field stops a second dialog from opening while one is visible. The field is
 * cleared by the dialog's dismiss listener or by dismissDialog, which lets the next query show a
 * dialog again.
 */
package rl

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper2
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.ActivityUtils
import com.didi.sdk.tools.utils.TextUtil
import ml.SfcRouteRequest
import ol.SfcRouteDialogFragment
import ph.ActivityStack

object TravelRouteDialogManager {

    const val TAG = "TravelRouteDialogManager -> "
    /**
     * Holds the dialog opened most recently; a non-null value that is no longer showing does not
     * block a new dialog.
     */
    private var mDialogFragment: SfcRouteDialogFragment? = null

    /**
     * 查询路线
     */
    @JvmStatic
    fun queryRoute(travelId: String?) {
        // Returns before the loading indicator appears, so no dismiss is needed for a null or
        // empty id.
        if (TextUtil.isEmpty(travelId)) {
            return
        }
        LoadingHelper.getInstance().show()
        SfcRouteRequest().querySfcRoute(travelId, object : NetRequestCallback<SFCQueryRouteResponse> {
            override fun onReceiveResponse(requestTag: String?, response: SFCQueryRouteResponse?) {
                LoadingHelper.getInstance().dismiss()
                // Success needs a response, a dialog model and errno 0. In every other case the
                // toast gets errmsg, which is null when the response itself is null.
                if (response != null && response.getDialogModel() != null && response.errno == 0) {
                    // travelId passed the empty check above, so toString yields the real id rather
                    // than the text "null".
                    showRouteDialog(travelId.toString(), response.getDialogModel())
                    return
                }
                ToastHelper2.getInstance().show(response?.errmsg)
            }

            override fun onReceiveError(requestTag: String?, response: BaseNetResponse?) {
                LoadingHelper.getInstance().dismiss()
                ToastHelper2.getInstance().show(response?.errmsg)
            }
        })
    }

    /**
     * 展示路线弹窗
     */
    private fun showRouteDialog(travelId: String, model: SFCRouteDialogModel?) {
        // While a dialog is visible, the new result is dropped and only a log line is written.
        if (mDialogFragment != null && mDialogFragment!!.isShowing()) {
            AppLogger.getInstance()
                .logInfo(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }
        val topActivity: Activity? = ActivityStack.getInstance().topActivity()
        if (ActivityUtils.isActivityIllegal(topActivity)) {
            AppLogger.getInstance()
                .logInfo(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }
        // Only a FragmentActivity supplies a support FragmentManager; any other activity type ends
        // the method here.
        val fragmentManager: FragmentManager? = if (topActivity is FragmentActivity) {
            topActivity.getSupportFragmentManager()
        } else {
            null
        }
        if (fragmentManager == null) {
            AppLogger.getInstance().logInfo(
                TAG,
                "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null"
            )
            return
        }
        val dialogFragment = SfcRouteDialogFragment.newInstance(
            travelId, model
        )
        // Clearing the field when the dialog closes itself keeps the showing check from blocking
        // later queries.
        dialogFragment.setOnDismissListener(object : SfcRouteDialogFragment.OnDismissListener {
            override fun onDismiss() {
                mDialogFragment = null
            }
        })
        dialogFragment.show(fragmentManager)
        mDialogFragment = dialogFragment
    }

    @JvmStatic
    fun dismissDialog() {
        // Nothing happens unless a dialog is showing, so a stale reference to a closed dialog is
        // left as it is.
        if (mDialogFragment != null && mDialogFragment!!.isShowing()) {
            if (mDialogFragment != null) {
                mDialogFragment!!.dismiss()
            }
            mDialogFragment = null
        }
    }
}
