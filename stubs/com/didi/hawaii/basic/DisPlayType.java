// Stand-in for the maker's navigation SDK (com.didi.hawaii.basic): display types; only the status
// type annotation is named.
package com.didi.hawaii.basic;

public final class DisPlayType {
    private DisPlayType() {
    }

    /** Marks an int that holds a display status type. */
    public @interface StatusType {
    }
}
