/*
 * Registers one default-network callback per process. The callback re-checks the link on every
 * link change and resets the NAT64 mapper's result when the network is lost.
 */
package nat64

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network

/** Checks each new link of the default network for NAT64, so the mapper works from its result. */
internal object IpCacheWriter {
    @Volatile private var callback: ConnectivityManager.NetworkCallback? = null

    @Synchronized
    fun initialize(context: Context) {
        // Later calls return here, so the callback is registered only once, and the lock keeps two
        // threads from both registering.
        if (callback != null) {
            return
        }
        // Without a ConnectivityManager nothing is registered and callback stays null, so a later
        // call tries again.
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return
        val cb = object : ConnectivityManager.NetworkCallback() {
            override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
                LinkConfigChecker.check(linkProperties)
            }

            override fun onLost(network: Network) {
                Nat64AddressMapper.resetResult()
            }
        }
        cm.registerDefaultNetworkCallback(cb)
        callback = cb
    }
}
