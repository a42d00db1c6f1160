// Stand-in for the maker's HTTP RPC SDK: the callback of an enqueued call.
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

public class HttpRpc {
    public interface Callback {
        void onSuccess(HttpRpcResponse response);

        void onFailure(HttpRpcRequest request, IOException e);
    }
}
