// Stand-in for the maker's tracklib SDK: the environment a track is taken in, as bit flags.
package com.didichuxing.tracklib.model;

public class TrackEnvironment {
    private final int flags;

    public TrackEnvironment(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }
}
