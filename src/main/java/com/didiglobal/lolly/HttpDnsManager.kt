package com.didiglobal.lolly

import httpdns.DnsConfig

/**
 * Holds the HTTP-DNS settings and the state its worker thread reports.
 */
object HttpDnsManager {
    @JvmStatic
    var threadFailed = false

    /**
     * Taken when this object is first used, not at app start.
     */
    @JvmStatic
    var initTime = System.currentTimeMillis()

    /**
     * Starts with default settings. A null may be set and is returned as is.
     */
    private var dnsConfig: DnsConfig? = DnsConfig()

    @JvmStatic
    fun getDnsConfig(): DnsConfig? = dnsConfig

    @JvmStatic
    fun setDnsConfig(config: DnsConfig?) {
        dnsConfig = config
    }
}
