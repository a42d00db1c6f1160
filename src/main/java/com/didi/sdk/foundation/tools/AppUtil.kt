/*
 * Moves the app's task to the front of the screen, taking the task id from the activity that
 * AppHelper reports as visible. bringToFrontIfBackground first checks the foreground state and
 * only then calls bringActivityToFront. Both move methods stop early when no visible activity
 * exists, and they catch exceptions instead of throwing them.
 */
package com.didi.sdk.foundation.tools

import android.app.ActivityManager
import android.content.Context
import annotations.PublicApi
import com.didi.sdk.business.api.AppLogger
import com.peltelin.driver.util.SystemServiceUtil

class AppUtil {

    companion object{

        @JvmStatic
        @PublicApi
        fun bringActivityToFront(context : Context) {
            val fragmentActivity = AppHelper.getVisibleFragmentActivity()
            // With no visible activity there is no task id to move, so the method logs a warning
            // and returns.
            if (fragmentActivity == null) {
                AppLogger.getLogger().warn("bringActivityToFront fail")
                return
            }
            try {
                val activityManager =
                    SystemServiceUtil.getSystemService(context.applicationContext, Context.ACTIVITY_SERVICE) as ActivityManager
                // MOVE_TASK_WITH_HOME also places the home screen under the task, so pressing back
                // from it leads home.
                activityManager.moveTaskToFront(fragmentActivity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppLogger.getLogger().errorWithTag("AppUtil", "failed to bringActivityToFront. ", e)
            }
        }

        /**
         * Same steps as bringActivityToFront, but it uses the app context and logs both early exit
         * and failure at info level.
         */
        @JvmStatic
        @PublicApi
        fun bringToFront(){
            val activity = AppHelper.getVisibleFragmentActivity()
            if (activity == null) {
                AppHelper.logInfo("bringActivityToFront fail")
                return
            }
            try {
                // "activity" is the value of Context.ACTIVITY_SERVICE.
                val activityManager = SystemServiceUtil.getSystemService(
                    AppHelper.getAppContext(),
                    "activity"
                ) as ActivityManager
                activityManager.moveTaskToFront(activity.taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            } catch (e: Exception) {
                AppHelper.logInfo("AppUtil failed to bringActivityToFront. ", e)
            }
        }

        @JvmStatic
        @PublicApi
        fun bringToFrontIfBackground() {
            val context = AppHelper.getAppContext()
            if (!com.didi.sdk.tools.utils.AppStatusUtils.ForegroundChecker.isForeground(context)) {
                bringActivityToFront(context)
            }
        }
    }
}
