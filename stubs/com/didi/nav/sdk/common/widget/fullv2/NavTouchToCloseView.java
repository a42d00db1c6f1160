// Stand-in for the maker's nav SDK (NavTouchToCloseView): its touch-to-close handle type.
package com.didi.nav.sdk.common.widget.fullv2;

public class NavTouchToCloseView {

    public static class TouchCloseView {
    }
}
