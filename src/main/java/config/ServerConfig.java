package config;

/** Path of the face-auth endpoints under the check SDK's host. */
public final class ServerConfig {
    /**
     * Not final, so any code can reassign it at run time.
     */
    public static String path = "sec/risk-gateway/common";

    private ServerConfig() {
    }
}
