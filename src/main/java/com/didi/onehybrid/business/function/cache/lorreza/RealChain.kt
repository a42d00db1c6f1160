/*
 * Runs a list of interceptors recursively: each proceed hands the interceptor at index a new chain
 * at index+1, so the next interceptor runs only if this one calls proceed on the chain it gets.
 * Each step's time, including everything it calls downstream, is recorded per URL and interceptor
 * class.
 */
package com.didi.onehybrid.business.function.cache.lorreza

import gc.CostRecorder
import ic.FusionLog as Logger
import java.io.IOException
import lorreza.ResourceInterceptor
import kb.Request
import kb.Response

internal class RealChain(
        private val interceptors: List<ResourceInterceptor>,
        private val index: Int,
        private val request: Request
) : ResourceInterceptor.Chain {
    private val TAG = "RealResourceChain"

    override fun request(): Request {
        return request
    }

    @Throws(IOException::class)
    override fun proceed(request: Request): Response? {
        // Past the end of the list, or with an empty list, proceed yields null.
        if (index >= interceptors.size) return null

        val proceedStartTime = System.currentTimeMillis()
        val next = RealChain(interceptors, index + 1, request)
        val interceptor = interceptors[index]

        Logger.logWithTag(TAG, message = "Chain--- ${interceptor.javaClass.name} proceed start ...")

        val response = interceptor.intercept(next)

        request.url?.run {
            // Recording errors are caught here so they do not replace the response.
            runCatching {
                CostRecorder.record(this.toString(), interceptor.javaClass.name, System.currentTimeMillis() - proceedStartTime)
            }
        }

        Logger.logWithTag(TAG, message = "Chain--- ${interceptor.javaClass.name} proceed end ,response is null ${response == null} ...")

        return response
    }
}
