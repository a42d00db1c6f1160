// Stand-in for the maker's map-business protobuf SDK: the network type sent in its messages.
package com.didi.mapbizinterface.protobuf;

public enum NetworkState {
    NET_UNKNOWN,
    NET_2G,
    NET_3G,
    NET_4G,
    NET_WIFI
}
