package com.didiglobal.lolly.data

/** The resolve endpoint's reply: errno 0 and the records. */
class DnsResponse {
    /**
     * -1 until parsed, so a reply without errno never reads as 0.
     */
    private var errno: Int = -1
    private var data: List<DnsRecord>? = null

    fun getErrno(): Int = errno
    fun getData(): List<DnsRecord>? = data
}
