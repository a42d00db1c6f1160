/*
 * Runs DNS tasks one at a time on a lazily created single-thread executor; a task that throws sets
 * HttpDnsManager.threadFailed and is logged and reported to Omega.
 */
package com.didiglobal.lolly

import com.didichuxing.omega.sdk.Omega
import dnslog.DnsLog
import java.util.concurrent.Executors

private const val tag = "manager"

private val dnsExecutor by lazy { Executors.newSingleThreadExecutor() }

internal fun submitTask (run : () -> Unit) {
    dnsExecutor.submit {
        kotlin.runCatching { run() }
            .onFailure {
                HttpDnsManager.threadFailed = true
                kotlin.runCatching {
                    DnsLog.error(tag, "thread error", it)
                    val paramMap = HashMap<String, Any?>()
                    paramMap["thread_error"] = it.message
                    // Milliseconds elapsed since HttpDnsManager.initTime at the moment the failure
                    // is handled.
                    paramMap["after_init"] = System.currentTimeMillis() - HttpDnsManager.initTime
                    Omega.trackEvent("tech_lolly_dns_thread_error", paramMap)
                }
            }
    }
}
