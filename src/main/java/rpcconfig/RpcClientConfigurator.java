package rpcconfig;

import com.didichuxing.foundation.net.rpc.http.hundredtwentynineuadxz_2;

/** The app's settings for an HTTP client builder: none beyond what the caller set. */
public final class RpcClientConfigurator {
    private RpcClientConfigurator() {
    }

    public static hundredtwentynineuadxz_2.hundredtwentynineqfpiimp_2 configure(hundredtwentynineuadxz_2.hundredtwentynineqfpiimp_2 builder) {
        // The same builder is returned unchanged, so calls can chain on it.
        return builder;
    }
}
