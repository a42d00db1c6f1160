// Stand-in for the maker's hybrid SDK (OneHybrid): told of each JS bridge call and its dispatch.
package com.didi.onehybrid;

import com.didi.onehybrid.jsbridge.InvokeMessage;

public interface BridgeInvokeListener {
    void onBridgeInvoke(InvokeMessage message);

    void onDispatchInvokeMessage(InvokeMessage message);
}
