package com.didichuxing.bigdata.dp.locsdk;

/**
 * The business scene a location request runs in.
 */
public class DIDIScene {
}
