// Stand-in for the maker's tracklib SDK: which app the tracker runs in.
package com.didichuxing.tracklib;

public enum AppSource {
    DIDI_DRIVER,
    DIDI_HITCHHIKING
}
