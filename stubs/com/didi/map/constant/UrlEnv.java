// Stand-in for the maker's map SDK (com.didi.map.constant.UrlEnv): which business's servers to use.
package com.didi.map.constant;

public enum UrlEnv {
    HUA_XIAO_ZHU, HONG_HU, KE_QI
}
