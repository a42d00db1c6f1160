package sdkconfig;

import sdkparams.ServiceParams;

/**
 * Process-wide settings of the risk-gateway SDK: the service parameters the host app passed in,
 * and a custom host used while none are set.
 */
public final class SdkConfig {

    /**
     * Volatile, so a value set on one thread is seen by all others.
     */
    public static volatile ServiceParams PARAMS;

    public static volatile String custom_host;

    private SdkConfig() {
    }
}
