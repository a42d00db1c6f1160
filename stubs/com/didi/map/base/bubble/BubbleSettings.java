// Stand-in for the maker's map SDK (com.didi.map.base.bubble.BubbleSettings): bubble style switches.
package com.didi.map.base.bubble;

public final class BubbleSettings {
    /** Whether the newer ("v2") bubble and light art is used. */
    public static boolean useNoting;

    private BubbleSettings() {
    }
}
