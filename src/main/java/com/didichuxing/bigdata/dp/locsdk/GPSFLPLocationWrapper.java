/*
 * Holds one DIDILocation in a public field that the getter returns unchanged, with no checks.
 */
package com.didichuxing.bigdata.dp.locsdk;

public class GPSFLPLocationWrapper {
    public DIDILocation location;

    public GPSFLPLocationWrapper(DIDILocation loc) {
        this.location = loc;
    }

    public DIDILocation getLocation() {
        return location;
    }
}
