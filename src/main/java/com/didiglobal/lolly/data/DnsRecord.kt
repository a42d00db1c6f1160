package com.didiglobal.lolly.data

/** One resolved host: its addresses and how many seconds they stay valid. */
class DnsRecord {
    private var host: String? = null
    private var ttl: Long = 0
    private var ips: List<String>? = null

    /**
     * A missing host reads as an empty string. ttl is 0 until set.
     */
    fun getHost(): String = host ?: ""
    fun getTtl(): Long = ttl
    fun getIps(): List<String>? = ips
    fun setIps(ips: List<String>?) {
        this.ips = ips
    }
}
