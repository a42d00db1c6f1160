/*
 * Runs the link checks and publishes a snapshot of the outcome to Nat64AddressMapper.result. The
 * provider check and the gateway check each run only when enabled in config, and either can stop
 * the run early. Otherwise NAT64 prefix detection runs and its prefix and error are recorded. The
 * publish sits in finally, so a result is stored on every path, including early returns and
 * exceptions.
 */
package nat64

import android.net.LinkProperties
import com.didiglobal.teemo.ipstack.Nat64PrefixUtil

object LinkConfigChecker {

    fun check(linkProperties: LinkProperties?) {
        val ucfgResult = Nat64Result()
        try {
            if (Nat64Config.isProviderCheckEnabled()) {
                val providerInfo =
                    ProviderInfoDetector.detect(linkProperties)
                ucfgResult.setProviderInfo(providerInfo)
                // Stops before gateway and prefix detection, but finally still publishes what has
                // been collected so far.
                if (!ucfgResult.isProviderAllowed()) {
                    return
                }
            }

            if (Nat64Config.isGatewayCheckEnabled()) {
                val gatewaysResult = GatewayDetector.detect(linkProperties)
                ucfgResult.setGatewaysResult(gatewaysResult)
                if (!ucfgResult.isGatewayAllowed()) {
                    return
                }
            }

            val nat64PrefixUtil = Nat64PrefixUtil()
            ucfgResult.setNat64Detected(nat64PrefixUtil.detect(linkProperties))
            // Config can veto a positive detection, yet the prefix and any error below are still
            // recorded.
            if (!Nat64Config.isNat64Allowed()) {
                ucfgResult.setNat64Detected(false)
            }

            ucfgResult.setPrefix(nat64PrefixUtil.getPrefix())
            ucfgResult.addError(nat64PrefixUtil.getError())
        } catch (e: Throwable) {
            // Any throwable is recorded rather than propagated, and a null message becomes an
            // empty string.
            ucfgResult.addError(e.message?:"")
        } finally {
            Nat64AddressMapper.result = ucfgResult.snapshot()
        }
    }

}
