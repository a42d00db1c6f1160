/*
 * Resolves a batch of host names by posting them to the configured DNS server, then hands the
 * records to a callback. The URL is the config's server URL with fixed version and ipv6 query
 * parameters plus the uid. The hosts go space-joined in a form field, and the call is enqueued on
 * the config's HTTP client. The callback therefore runs asynchronously on OkHttp's thread, except
 * for an empty set, which is answered synchronously. Failure paths end in an empty list, not an
 * exception.
 */
package httpdns

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse
import java.io.IOException
import kotlin.jvm.JvmStatic
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response

public object HttpSender {
    const val tag = "HttpSender"

    /**
     * 批量请求域名解析结果，并异步回调
     */
    @JvmStatic
    public fun fetchDnsRecords(list: Set<String>, dnsCallback: (List<DnsRecord>) -> Unit) {
        if (list.isEmpty()) {
            dnsCallback.invoke(ArrayList())
            return
        }
        val urlBuilder = StringBuilder()

        // The !! requires HttpDnsManager to hold a config; without one this throws on the caller's
        // thread before any request is made.
        val config = HttpDnsManager.getDnsConfig()!!
        urlBuilder.append(config.getServerUrl())
            .append("?v=1.0.0")
            .append("&ipv6=1")

        val uid = HttpDnsManager.getDnsConfig()!!.getUid()
        urlBuilder.append("&uid=").append(uid)

        val postParams = StringBuilder()
        // Example: hosts {a.com, b.com} become the form value "a.com b.com", in the set's
        // iteration order.
        list.forEachIndexed { index, h ->
            if (index != 0) {
                postParams.append(" ")
            }
            postParams.append(h)
        }
        val form: FormBody = FormBody.Builder()
            .add("hosts", postParams.toString())
            .build()

        val url = urlBuilder.toString()
        // FORCE_NETWORK keeps OkHttp from answering from its HTTP cache, so every lookup reaches
        // the server.
        val request = Request.Builder().url(url)
            .post(form)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()

        HttpDnsManager.getDnsConfig()!!.getHttpClient()
            .newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    HttpLogger.error(tag, "onFailure", e)
                    dnsCallback.invoke(ArrayList())
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        // Any status other than 200 skips parsing and falls through to the
                        // empty-list callback at the end.
                        if (response.code == 200) {
                            val result = response.body?.string()
                            // A null or empty body makes Gson return null, so the following call
                            // throws and lands in the catch below.
                            val dnsResponse = JsonUtils.gson.fromJson(result, DnsResponse::class.java)
                            var records: ArrayList<DnsRecord>? = null
                            // Only entries with a non-empty host and a positive TTL are kept;
                            // records stays null if none qualify.
                            dnsResponse.getData()?.forEach { dns ->
                                if (dns.getHost().isNotEmpty()
                                    && dns.getTtl() > 0
                                ) {
                                    if (records == null) records = ArrayList()
                                    records?.add(dns)
                                }
                            }
                            // Records are delivered only when errno is 0 and at least one entry
                            // passed the filter.
                            if (dnsResponse.getErrno() == 0
                                && records != null && records!!.isNotEmpty()
                            ) {
                                // Null or empty IP lists are replaced with a fresh list, so
                                // delivered records carry a non-null ips value.
                                records?.forEach { record ->
                                    if (record.getIps().isNullOrEmpty()) {
                                        record.setIps(ArrayList())
                                    }
                                }
                                dnsCallback.invoke(records ?: ArrayList())
                                return
                            }
                        }
                    } catch (e: Exception) {
                        HttpLogger.error(tag, "onResponse error", e)
                    }
                    // Reached on non-200 status, parse errors, nonzero errno or no valid records.
                    dnsCallback.invoke(ArrayList())
                }
            })
    }

}
