package rpcconfig;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

/** The app's settings for an HTTP client builder: none beyond what the caller set. */
public final class RpcClientConfigurator {
    private RpcClientConfigurator() {
    }

    /**
     * Returns the same builder unchanged, so the caller can keep chaining on it.
     */
    public static HttpRpcClient.Builder configure(HttpRpcClient.Builder builder) {
        return builder;
    }
}
