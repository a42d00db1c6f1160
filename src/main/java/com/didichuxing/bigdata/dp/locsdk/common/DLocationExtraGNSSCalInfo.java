package com.didichuxing.bigdata.dp.locsdk.common;

/**
 * GNSS calibration extra of a fused fix, handed whole to the calibration callbacks.
 */
public class DLocationExtraGNSSCalInfo {
}
