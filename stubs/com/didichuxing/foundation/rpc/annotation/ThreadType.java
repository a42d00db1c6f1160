// Stand-in for the maker's RPC SDK: the thread a network callback is delivered on.
package com.didichuxing.foundation.rpc.annotation;

public enum ThreadType {
    MAIN,
    WORKER
}
