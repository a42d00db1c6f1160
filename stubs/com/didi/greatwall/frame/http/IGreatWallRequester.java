// Stand-in for the maker's check-flow SDK: its RPC requester interface.
package com.didi.greatwall.frame.http;

import com.didichuxing.foundation.rpc.RpcService;

public interface IGreatWallRequester extends RpcService {
}
