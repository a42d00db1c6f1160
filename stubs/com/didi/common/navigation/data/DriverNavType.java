// Stand-in for the maker's navigation SDK (com.didi.common.navigation.data.DriverNavType).
package com.didi.common.navigation.data;

public enum DriverNavType {
    NORMAL, SCTX
}
