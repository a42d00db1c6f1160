// Stand-in for the maker's toggle SDK (Apollo): told once the toggle cache has loaded (obfuscated member name).
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {
    void hundredtwentyninezschguy();
}
