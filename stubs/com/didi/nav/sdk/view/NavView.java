// Stand-in for the maker's nav SDK (com.didi.nav.sdk.view.NavView): the navigation screen view.
package com.didi.nav.sdk.view;

public interface NavView {
}
