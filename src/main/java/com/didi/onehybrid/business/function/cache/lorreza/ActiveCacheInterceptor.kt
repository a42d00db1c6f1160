/*
 * Serves resource requests from an in-memory LRU cache keyed by the request key, and on a miss
 * passes the request down the rest of the interceptor chain, storing any non-null response it gets
 * back. A hit resets the entry's expiry and returns at once, so later interceptors are skipped.
 */
package com.didi.onehybrid.business.function.cache.lorreza

import android.os.Build
import androidx.annotation.RequiresApi
import ic.FusionLog as Logger
import lorreza.ResourceInterceptor
import kb.Response

internal class ActiveCacheInterceptor : ResourceInterceptor {

    private val TAG = "ActiveCacheInterceptor"

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun intercept(chain: ResourceInterceptor.Chain): Response? {
        val interceptorRequest = chain.request()
        val urlStr = interceptorRequest.url?.toString()
        val key = interceptorRequest.key

        // 仅 key 不为空，尝试获取缓存
        if (key.isNotEmpty()) {
            ActiveLruCacheManager.get(key)?.let {
                Logger.logWithTag(TAG, message = "Activate cache is hit $urlStr")
                // 重置过期时间
                it.setExpiry(5)

                return@intercept it
            }
        }

        // 继续往下访问，直至拿到Response
        val response = chain.proceed(interceptorRequest)

        // 拿到了Response则保存到缓存
        if (key.isNotEmpty() && response != null) {
            Logger.logWithTag(TAG, message = "Activate cache put $urlStr")
            ActiveLruCacheManager.put(key, response)
        }

        // A null response is returned uncached, so the next request with this key goes down the
        // chain again.
        return response
    }
}
