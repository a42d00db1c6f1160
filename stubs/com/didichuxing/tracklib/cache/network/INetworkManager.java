// Stand-in for the maker's tracklib SDK: the network manager's listener contract.
package com.didichuxing.tracklib.cache.network;

public interface INetworkManager {
    /** Told when the network comes or goes. */
    interface NetworkStateListener {
        void onAvailable();

        void onUnavailable();
    }
}
