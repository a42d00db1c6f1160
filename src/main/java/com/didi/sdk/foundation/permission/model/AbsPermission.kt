/*
 * Runs the shared check-and-request flow for one permission group and leaves the granted and
 * denied hooks and doRequestPermission to subclasses. checkPermission and
 * checkPermissionWithCallback test that every name in permission.string is granted, then may run
 * the hooks. requestPermission either reports a result at once or starts a request through
 * PermissionUtils, and PermissionTips records when a denial has already been handled. A tips card
 * attached to the activity's decor view is hidden once the request resolves or fails, and
 * showDialog wraps DialogManager for prompts with up to two buttons.
 */
package com.didi.sdk.foundation.permission.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessServices
import com.didi.sdk.business.api.ConfigCenter
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.PermissionApi.Callback
import com.didi.sdk.business.api.PermissionApi.Checker
import com.didi.sdk.business.api.PermissionApi.Listener
import com.didi.sdk.business.api.PermissionApi.Permission
import com.didi.sdk.business.api.PermissionApi.Requester
import com.didi.sdk.foundation.permission.PermissionTips
import com.didi.sdk.foundation.permission.PermissionUtils
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

abstract class AbsPermission : Checker, Requester {

  /**
   * In subclass hooks the callback is null when called from the check methods, while
   * requestPermission passes the caller's callback, so the subclass decides whether and when to
   * notify it.
   */
  abstract fun onPermissionGranted(activity: FragmentActivity, callback: Callback?, permission: Permission)
  abstract fun onPermissionDenied(activity: FragmentActivity, callback: Callback?, permission: Permission)

  /**
   * Does nothing unless the window's decor view is a FrameLayout. An existing view with id
   * permissionTips is reused and only its texts are replaced, so repeated calls do not stack
   * cards; otherwise the layout chosen by useHhLayout is inflated into the decor view.
   */
  fun showTips(activity: FragmentActivity, title: String, content: String) {
    (activity.window.decorView as? FrameLayout?)?.let { rootView ->
      val layoutId: Int = if (useHhLayout()) {
        R.layout.hh_layout_permission_tips_card
      } else {
        R.layout.kf_layout_permission_tips_card
      }
      val v = rootView.findViewById<View>(R.id.permissionTips) ?: LayoutInflater.from(activity).inflate(layoutId, rootView, true)
      v.findViewById<KfTextView>(R.id.permissionTipsTitleView).text = title
      v.findViewById<KfTextView>(R.id.permissionTipsContentView).text = content
      v.visibility = View.VISIBLE
    }
  }

  /**
   * Hides the card rather than removing it, so a later showTips finds and reuses it; does nothing
   * when no card exists.
   */
  fun hideTips(activity: FragmentActivity) {
    (activity.window.decorView as? FrameLayout?)?.let { rootView ->
      rootView.findViewById<View>(R.id.permissionTips)?.let {
        it.visibility = View.GONE
      }
    }
  }

  /**
   * requestWithTip only runs when isShowTip is set, whereas PermissionTips.showTip with the
   * description runs in both cases.
   */
  fun showPermissionRationale(activity: FragmentActivity, permission: Permission, callback: Callback?) {
    if (permission.isShowTip) {
      PermissionUtils.requestWithTip(activity, permission, callback)
    }
    PermissionTips.showTip(activity, permission.desc)
  }

  /**
   * Returns true as soon as one name in the group is granted, so a partly granted group passes
   * here even though checkPermissions, which needs all names, fails.
   */
  private fun checkAnyPermission(activity: FragmentActivity, permission: Permission): Boolean {
    for (name in permission.string) {
      if (PermissionUtils.checkPermission(activity, name)) {
        return true
      }
    }
    return false
  }

  /**
   * The returned value is the all-names check alone and does not depend on whether the hooks ran.
   */
  override fun checkPermission(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean): Boolean {
    val granted = PermissionUtils.checkPermissions(null, permission.string)
    if (needPreHandle) {
      ensureActivity(activity)?.let { validActivity ->
        if (granted) {
          onPermissionGranted(validActivity, null, permission)
        } else {
          onPermissionDenied(validActivity, null, permission)
        }
      }
    }
    return granted
  }

  override fun checkPermissionWithCallback(activity: FragmentActivity?, permission: Permission, needPreHandle: Boolean, listener: Listener?) {
    val granted = PermissionUtils.checkPermissions(null, permission.string)
    if (needPreHandle) {
      // If there is no activity, passed in or current, the hooks are skipped; the listener is
      // told either way.
      ensureActivity(activity)?.let { validActivity ->
        if (granted) {
          onPermissionGranted(validActivity, null, permission)
        } else {
          onPermissionDenied(validActivity, null, permission)
        }
      }
    }
    if (granted) {
      listener?.onGranted(permission)
    } else {
      listener?.onDenied(permission)
    }
  }

  /**
   * The negative button is added before the positive one, and each is added only when its text is
   * non-null; only the positive one is built with autoDismiss.
   */
  open fun showDialog(
      activity: FragmentActivity,
      title: String? = null,
      content: String? = null,
      negativeBtn: String? = null,
      negativeClick: Runnable? = null,
      positiveBtn: String? = null,
      positiveClick: Runnable? = null,
      pageShowEvent: DialogInfo.TrackEvent? = null
  ): DialogFragment? {
    val builder = DialogInfo.Builder()
        .title(title)
        .content(content)
        .pageShowEvent(pageShowEvent)

    negativeBtn?.let {
      builder.addButton(DialogButtonInfo.Builder().text(negativeBtn).type(2).build())
    }

    positiveBtn?.let {
      builder.addButton(DialogButtonInfo.Builder().text(positiveBtn).type(1).autoDismiss(true).build())
    }

    // Button type 1 is the positive button, any other type runs the negative action
    return DialogManager.getInstance().showDialog(activity, builder.build()) { which, _, _ ->
      if (which == 1) {
        positiveClick?.run()
      } else {
        negativeClick?.run()
      }
    }
  }

  // Mode 1 selects the kf tips layout, everything else (or no config) the hh one
  private fun useHhLayout(): Boolean {
    val cfg = ConfigCenter.getInstance().permissionConfig
    return cfg?.mode != 1
  }

  /**
   * Falls back to the activity that BusinessServices reports as current; callers skip their hooks
   * when both are null.
   */
  private fun ensureActivity(activity: FragmentActivity?): FragmentActivity? {
    return activity ?: BusinessServices.getInstance().currentActivity
  }

  // Returns 0 when already granted, -1 when denied or when the result arrives later via the callback
  override fun requestPermission(activity: FragmentActivity, permission: Permission, callback: Callback?): Int {
    // Example: in a group of two names where only one is granted, this check fails,
    // checkAnyPermission below catches the group, and it is reported denied without a new request.
    if (PermissionUtils.checkPermissions(null, permission.string)) {
      onPermissionGranted(activity, callback, permission)
      return 0
    } else {
      if (checkAnyPermission(activity, permission)) {
        onPermissionDenied(activity, callback, permission)
        PermissionTips.markTipShown(permission)
        return -1
      }
      // A new request is made when skipping is allowed or no tip has been marked for this
      // permission yet; a denial marks the tip, so later calls reach the else branch unless
      // isSkipAllowed is set.
      if (permission.isSkipAllowed || !PermissionTips.isTipShown(permission)) {
        try {
          // The subclass hook runs before PermissionUtils.request, and both result branches hide
          // any tips card before calling the denied or granted hook.
          doRequestPermission(activity, permission)
          PermissionUtils.request(activity, permission, object : Callback {
            override fun onGranted(permission: Permission) {
              hideTips(activity)
              onPermissionGranted(activity, callback, permission)
            }

            override fun onDenied(permission: Permission) {
              hideTips(activity)
              PermissionTips.markTipShown(permission)
              onPermissionDenied(activity, callback, permission)
            }
          })
        } catch (e: Exception) {
          // A failure while requesting is reported as a denial but, unlike the callback path, does
          // not mark the tip as shown, so the next call may request again.
          e.printStackTrace()
          hideTips(activity)
          onPermissionDenied(activity, callback, permission)
        }
        return -1
      } else {
        onPermissionDenied(activity, callback, permission)
        PermissionTips.markTipShown(permission)
        return -1
      }
    }
  }

  abstract fun doRequestPermission(activity: FragmentActivity, permission: Permission)
}
