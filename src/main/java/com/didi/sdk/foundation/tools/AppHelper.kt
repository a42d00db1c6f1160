/*
 * Exposes app-wide lookups, logging, listener registration and dialog creation as static calls on
 * AppHelper. Each method fetches a service singleton through getInstance() on every call and
 * forwards to it, so AppHelper holds no state of its own. @JvmStatic on each member lets Java code
 * call AppHelper.getX() directly instead of going through Companion. Results come straight from
 * the service singletons, so any null or failure they produce reaches the caller unchanged.
 */
package com.didi.sdk.foundation.tools

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import annotations.LogApi
import annotations.PublicApi
import com.didi.sdk.business.api.AppInfoServiceProvider
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.AppStateService
import com.didi.sdk.business.api.AppStateServiceProvider
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.MicoApplicationPolicy
import com.didi.sdk.business.api.PageServiceProvider
import com.didi.sdk.business.api.ProviderManager

class AppHelper {

    companion object{

        @PublicApi
        @JvmStatic
        fun getApplication(): Application {
            return MicoApplicationPolicy.getInstance().app
        }

        @PublicApi
        @JvmStatic
        fun getAppContext(): Context {
            return MicoApplicationPolicy.getInstance().appContext
        }

        @PublicApi
        @LogApi
        @JvmStatic
        @JvmOverloads
        fun logInfo(msg: String?, throwable: Throwable? = null) {
            AppLogger.getLogger().info(msg, throwable)
        }

        @PublicApi
        @LogApi
        @JvmStatic
        @JvmOverloads
        fun logError(msg: String?, throwable: Throwable? = null) {
            AppLogger.getLogger().error(msg, throwable)
        }

        /**
         * The listener goes straight to AppStateServiceProvider; AppHelper keeps no copy, so
         * removing it needs that provider.
         */
        @PublicApi
        @JvmStatic
        fun addListener(listener: AppStateService.Listener) {
            AppStateServiceProvider.getInstance().addListener(listener)
        }

        /**
         * The return type is inferred from ProviderManager.getProvider, so it follows whatever
         * that method declares.
         */
        @PublicApi
        @JvmStatic
        fun getProvider(name : String) = ProviderManager.getInstance().getProvider(name)

        @PublicApi
        @JvmStatic
        fun getLauncherPageClass(): Class<out Activity?>{
            return PageServiceProvider.getInstance().launcherPageClz
        }

        @PublicApi
        @JvmStatic
        fun getInnerLauncherPageClass(): Class<out Activity?>{
            return PageServiceProvider.getInstance().innerLauncherPageClz
        }

        @PublicApi
        @JvmStatic
        fun isDebuggable() : Boolean {
            return AppInfoServiceProvider.getInstance().isDebuggable()
        }

        @PublicApi
        @JvmStatic
        fun getVersionCode() : Int {
            return AppInfoServiceProvider.getInstance().versionCode
        }

        @PublicApi
        @JvmStatic
        fun getAppName() : String {
            return AppInfoServiceProvider.getInstance().appName
        }

        @PublicApi
        @JvmStatic
        fun getPackageName() : String {
            return AppInfoServiceProvider.getInstance().packageName
        }

        /**
         * Reads the current activity from MicoApplicationPolicy, a different source than
         * getVisibleFragmentActivity below; either may return null.
         */
        @PublicApi
        @JvmStatic
        fun getCurrentFragmentActivity(): FragmentActivity? {
            return MicoApplicationPolicy.getInstance().currentActivity
        }

        /**
         * AppUtil uses this value to choose which task to move to the front.
         */
        @PublicApi
        @JvmStatic
        fun getVisibleFragmentActivity(): FragmentActivity? {
            return PageServiceProvider.getInstance().visibleActivity
        }

        /**
         * The return type is inferred from DialogServiceManager.createDialog; the context and
         * dialogInfo are forwarded unchanged.
         */
        @PublicApi
        @JvmStatic
        fun createDialogFragment(
            context : Context,
            dialogInfo : DialogServiceProvider.DialogInfo
        ) = DialogServiceManager.getInstance().createDialog(context, dialogInfo)
    }

}
