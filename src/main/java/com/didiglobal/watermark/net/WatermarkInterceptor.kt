/*
 * Reads the configured image URL on every request and, when present, sends the request there.
 * Method, headers and body are kept through newBuilder, and without a URL the request passes
 * through unchanged.
 */
package com.didiglobal.watermark.net

import com.didiglobal.watermark.utils.Logger
import config.ConfigManager
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class WatermarkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val dynamicUrl = ConfigManager.config()?.imageUrl()
        if (dynamicUrl != null) {
            val newRequest: Request = chain.request().newBuilder().url(dynamicUrl).build()
            Logger.info("WatermarkInterceptor", "intercept: newRequestUrl: $dynamicUrl currentThread: ${Thread.currentThread()}")
            return chain.proceed(newRequest)
        }
        return chain.proceed(chain.request())
    }
}
