/*
 * Rewrites IPv4 addresses as IPv6 by appending their octets in hex to the NAT64 prefix held in the
 * shared result, which LinkConfigChecker publishes. mapAddresses clears the per-thread log state,
 * maps each address, and records the mapped text and result on the calling thread. snapshotLogs
 * then reads that state and clears it. initApollo registers a one-time cache listener that loads
 * config and, when it is enabled, initializes IpCacheWriter.
 */
package nat64

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.IpUtil
import java.net.Inet6Address
import java.net.InetAddress
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

@RequiresApi(Build.VERSION_CODES.M)
object Nat64AddressMapper {

    /**
     * Makes initApollo register its listener at most once, even under concurrent calls.
     */
    private val inited = AtomicBoolean(false)
    @Volatile
    internal var result = Nat64Result.createDefault()
    /**
     * These are per-thread, so concurrent callers keep separate logs.
     */
    private val localList = ThreadLocal<MutableList<String>?>()
    private val localResult = ThreadLocal<Nat64Result?>()

    fun snapshotLogs(): List<String> {
        var sortConfig = "no"
        var configResult = "no"
        var ipv6List = "[]"

        if (Nat64Config.isEnabled()) {
            // When nothing was mapped on this thread, the "no" defaults remain.
            sortConfig = localResult.get()?.sortConfigText() ?: sortConfig
            configResult = localResult.get()?.configResultText() ?: configResult
            ipv6List = localList.get()?.toString() ?: ipv6List

            // Clears the state so a later snapshot does not repeat these values.
            localList.remove()
            localResult.remove()
        } else {
            // When config is disabled, all three entries are empty strings.
            sortConfig = ""
            configResult = ""
            ipv6List = ""
        }
        return listOf(sortConfig, configResult, ipv6List)
    }

    fun initApollo(context: Context, apolloName: String) {
        if(inited.compareAndSet(false, true)) {
            Apollo.addCacheLoadedListener(ApolloCacheListener(apolloName, context))
        }
    }

    internal fun resetResult() {
        result = Nat64Result.createDefault()
    }

    // Runs once the Apollo cache has loaded.
    private class ApolloCacheListener(private val apolloName: String, private val context: Context) : OnCacheLoadedListener {
        override fun onCacheLoaded() {
            // Unregisters itself so the config load runs once.
            Apollo.removeCacheLoadedListener(this)
            Nat64Config.loadFromApollo(apolloName)
            if (Nat64Config.isEnabled()) {
                IpCacheWriter.initialize(context)
            }
        }
    }

    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        // Resets this thread's log state so it reflects only this call.
        localList.remove()
        localResult.remove()

        val rvs = ArrayList<InetAddress>();
        // The output keeps the input's order and size, and unmapped addresses pass through
        // unchanged.
        for (ip in ipAddresses) {
            rvs.add(mapAddress(ip))
        }

        return rvs;
    }

    private fun mapAddress(srcAddress: InetAddress): InetAddress {
        if ((Nat64Config.isEnabled()).not()) {
            return srcAddress
        }

        if (srcAddress is Inet6Address) {
            return srcAddress
        }

        try {
            // Mapping needs both availability and a non-empty prefix.
            if ((result.isNat64Available() && result.prefix().length > 0)) {
                val srcIp = IpUtil.toIpString(srcAddress)
                val spliteIp = srcIp?.split(".")
                // Only dotted four-part address strings are rewritten.
                if (spliteIp != null && spliteIp.size == 4) {
                    // Appends the IPv4 octets as hex groups after the prefix.
                    val builder = StringBuilder()
                    builder.append(result.prefix())

                    for (index in spliteIp.indices) {
                        val num = Integer.parseInt(spliteIp[index])
                        val numHexStr: String = num.toString(16)
                        // Pads each octet to two hex digits, for example 2 becomes "02".
                        if (numHexStr.length == 1) {
                            builder.append("0")
                        }
                        builder.append(numHexStr)

                        if (index != spliteIp.size - 1 && index % 2 == 1) {
                            builder.append(":")
                        }
                    }


                    // The built string is an address literal, so it is parsed rather than looked
                    // up.
                    val mapByName = InetAddress.getByName(builder.toString())

                    if (localList.get() == null) {
                        localList.set(ArrayList())
                    }
                    localList.get()!!.add(IpUtil.toIpString(mapByName)!!)

                    // Keeps the first result seen during this call for snapshotLogs.
                    if (localResult.get() == null) {
                        localResult.set(result)
                    }
                    return mapByName
                }
            }
        } catch (t: Throwable) {
            // Records the failure on the shared result and falls back to the original address.
            result.addError("map error:" + t.message)
            if (localResult.get() == null) {
                localResult.set(result)
            }
            return srcAddress
        }

        return srcAddress
    }


}
