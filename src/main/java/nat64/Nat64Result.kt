package nat64

/**
 * What a link check found: the link's provider and gateways, whether it has a NAT64 prefix, the
 * prefix, and errors met.
 */
internal class Nat64Result {
    private var providerInfo = ""
    private var gateways: List<String> = emptyList()
    private var nat64Detected = false
    private var prefix = ""
    private val errors = ArrayList<String>()

    fun setProviderInfo(info: String) {
        providerInfo = info
    }

    /** The link is one the config names, or the config names none. */
    fun isProviderAllowed(): Boolean =
        Nat64Config.providers.isEmpty() || Nat64Config.providers.any { providerInfo.startsWith(it) }

    fun setGatewaysResult(result: List<String>) {
        gateways = result
    }

    /** Only IPv6 gateways: a v4 gateway means the link reaches v4 hosts itself. */
    fun isGatewayAllowed(): Boolean = gateways.isNotEmpty() && gateways.none { it.contains('.') }

    fun setNat64Detected(detected: Boolean) {
        nat64Detected = detected
    }

    fun setPrefix(p: String) {
        prefix = p
    }

    /**
     * Empty error texts are dropped.
     */
    @Synchronized
    fun addError(error: String) {
        if (error.isNotEmpty()) {
            errors.add(error)
        }
    }

    fun isNat64Available() = nat64Detected

    fun prefix() = prefix

    fun sortConfigText() = "provider=$providerInfo gateways=$gateways"

    @Synchronized
    fun configResultText() = "nat64=$nat64Detected prefix=$prefix errors=$errors"

    @Synchronized
    fun snapshot(): Nat64Result = Nat64Result().also {
        it.providerInfo = providerInfo
        it.gateways = gateways
        it.nat64Detected = nat64Detected
        it.prefix = prefix
        it.errors.addAll(errors)
    }

    companion object {
        fun createDefault() = Nat64Result()
    }
}
