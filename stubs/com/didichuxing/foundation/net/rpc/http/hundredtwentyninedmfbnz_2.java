// Stand-in for the maker's HTTP RPC SDK: the callback of an enqueued call (obfuscated names).
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

public class hundredtwentyninedmfbnz_2 {
    public interface hundredtwentynineqfpiimp_2 {
        void onSuccess(hundredtwentynineafbvax_2 response);

        void onFailure(HttpRpcRequest request, IOException e);
    }
}
