package com.didichuxing.foundation.rpc;

import java.io.IOException;

/**
 * Stand-in for the maker's RPC SDK: the base of the annotated service interfaces that
 * RpcServiceFactory turns into HTTP calls.
 */
public interface RpcService {

    interface Callback<T> {
        void onSuccess(T value);

        void onFailure(IOException e);
    }
}
