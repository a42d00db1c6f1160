// Stand-in for the maker's toggle SDK (Apollo): told once the toggle cache has loaded.
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    void onCacheLoaded();
}
