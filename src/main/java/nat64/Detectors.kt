package nat64

import android.net.LinkProperties

/** The link's provider: its interface name ("" when unknown). */
internal object ProviderInfoDetector {
    /**
     * Null properties and a missing interface name both give an empty string.
     */
    fun detect(linkProperties: LinkProperties?): String = linkProperties?.interfaceName ?: ""
}

/** The gateways of the link's routes, as text. */
internal object GatewayDetector {
    /**
     * Routes without a gateway are skipped; null properties give an empty list.
     */
    fun detect(linkProperties: LinkProperties?): List<String> =
        linkProperties?.routes.orEmpty().mapNotNull { route -> route.gateway?.takeIf { route.hasGateway() }?.hostAddress }
}
