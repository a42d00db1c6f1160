// Stand-in for the maker's nav SDK (NavSdkContract): the SDK main view type.
package com.didi.nav.sdk;

public interface NavSdkContract {

    interface MainView {
    }
}
