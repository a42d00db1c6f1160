// Stand-in for the maker's nav SDK (DiDiNavigationContract): the navigation view contract.
package com.didi.nav.sdk.common.navigation;

public interface DiDiNavigationContract {

    interface NavigationView {
    }
}
