/*
 * Initializes the shared log service with the app's debug flag, an upload endpoint, the logged-in
 * user's phone and uid, and a builder that turns exceptions into crash reports.
 */
package com.peltelin.driver.app.third.log

import android.app.Application
import com.didi.sdk.business.api.AppEnvironment
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.LogConfig
import com.didi.sdk.business.api.LogService
import com.peltelin.driver.util.SystemUtil

/**
 * Log 初始化配置逻辑
 */
object LogInitHelper {

    @JvmStatic
    fun init(app: Application) {
        // Phone and uid are captured once, at init time, and null becomes an empty string.
        LogService.getInstance().init(
            LogConfig.Builder()
                .setApplication(app)
                .setDebug(AppEnvironment.getInstance().isDebuggable())
                .setUploadUrl("https://upload.example/")
                .setPhone(LoginApi.getInstance().getPhone() ?: "")
                .setUid(LoginApi.getInstance().getUid() ?: "")
                .setCrashMessageProvider { exception ->
                    SystemUtil.buildCrashReport(app, exception)
                }.build()
        )
    }

}
