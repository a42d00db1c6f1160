package nat64

import com.didichuxing.apollo.sdk.Apollo

/**
 * NAT64 settings from the toggle named at initApollo: params "provider_check", "gateway_check",
 * "nat64_allowed" (1 = on) and "providers" (comma list of link names; empty allows all). All off
 * until loaded.
 */
internal object Nat64Config {
    @Volatile private var enabled = false
    @Volatile private var providerCheck = false
    @Volatile private var gatewayCheck = false
    @Volatile private var nat64Allowed = false
    @Volatile var providers: List<String> = emptyList()
        private set

    /**
     * Fields are set one by one, so a reader during loading can see a mix of old and new values.
     */
    fun loadFromApollo(apolloName: String) {
        val toggle = Apollo.getToggle(apolloName)
        enabled = toggle.allow()
        val params = toggle.experiment
        providerCheck = params.getParam("provider_check", 0) == 1
        gatewayCheck = params.getParam("gateway_check", 0) == 1
        // Defaults to on, while both checks default to off.
        nat64Allowed = params.getParam("nat64_allowed", 1) == 1
        // Example: " a, ,b" gives [a, b]; an empty param gives an empty list, which allows every
        // provider.
        providers = params.getParam("providers", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }
    }

    fun isEnabled() = enabled

    fun isProviderCheckEnabled() = providerCheck

    fun isGatewayCheckEnabled() = gatewayCheck

    fun isNat64Allowed() = nat64Allowed
}
