// Stand-in for the maker's push SDK (TPush): told each answer of the long connection (1 connected, 0 connecting, -1 lost).
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
    void onConnectionRsp(int state);
}
