/*
 * Pairs a context with the HTTP RPC client built from it.
 */
package t6;

import android.content.Context;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public class MapSettingRpcClient {

    public Context context;
    public HttpRpcClient service;

    public MapSettingRpcClient(Context context) {
        this.context = context;
        // Asks a factory built on the same context for the client registered under "http".
        this.service = new RpcServiceFactory(context).getRpcClient("http");
    }

}
