package sdkparams;

/**
 * Service parameters the host app hands to the risk-gateway SDK: test environment or not, and
 * the server host to use (empty for the default).
 */
public class ServiceParams {

    private final boolean testEnv;
    private final String serverHost;

    /**
     * Immutable once built; serverHost is stored as given, so null stays null.
     */
    public ServiceParams(boolean testEnv, String serverHost) {
        this.testEnv = testEnv;
        this.serverHost = serverHost;
    }

    public boolean isTestEnv() {
        return testEnv;
    }

    public String getServerHost() {
        return serverHost;
    }
}
