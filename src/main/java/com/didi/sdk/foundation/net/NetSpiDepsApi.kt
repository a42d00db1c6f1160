/*
 * Static helpers that let dependent code reach host-app services. Tips, context, app id, debug
 * flag and pages come from the init callback held by the NetRequestManager singleton. Logging and
 * key-value reads go to lazily created AppLogger and KvStorage instances. With no init callback
 * set, those getters return null and showTips does nothing.
 */
package com.didi.sdk.foundation.net

import android.content.Context
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.KvStorage
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 提供给三方依赖使用的接口
 */
class NetSpiDepsApi {

    companion object {

        /**
         * 向用户展示提示信息
         */
        @JvmStatic
        fun showTips(tipsMsg : String?) {
            NetRequestManager.getInstance().getInitCallBack()?.showTips(tipsMsg)
        }

        @JvmStatic
        fun getAppContext() : Context? {
            return NetRequestManager.getInstance().getInitCallBack()?.getAppContext()
        }

        @JvmStatic
        fun getStorageItem(name: String) = kvStorage.getItem(name)

        @JvmStatic
        fun getAppId() : String? {
            return NetRequestManager.getInstance().getInitCallBack()?.getAppId()
        }

        @JvmStatic
        fun isDebuggable() : Boolean {
            // Falls back to false when no init callback is registered, so Java callers never get
            // null.
            return NetRequestManager.getInstance().getInitCallBack()?.isDebuggable() ?: false
        }

        @JvmStatic
        fun getPages() : List<String>? {
            return NetRequestManager.getInstance().getInitCallBack()?.getPages()
        }

        /**
         * JvmOverloads also gives Java callers a message-only overload of each log method, passing
         * a null throwable.
         */
        @JvmStatic
        @JvmOverloads
        fun logInfo(msg : String?, throwable: Throwable? = null) {
            logger.i(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logError(msg : String?, throwable: Throwable? = null) {
            logger.e(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logDebug(msg : String?, throwable: Throwable? = null) {
            logger.d(msg, throwable)
        }

        @JvmStatic
        @JvmOverloads
        fun logWarning(msg : String?, throwable: Throwable? = null) {
            logger.w(msg, throwable)
        }

        /**
         * Created on the first log call and then shared by all four log methods.
         */
        private val logger by lazy {
            AppLogger.l()
        }

        private val kvStorage by lazy {
            KvStorage.getInstance()
        }
    }
}
