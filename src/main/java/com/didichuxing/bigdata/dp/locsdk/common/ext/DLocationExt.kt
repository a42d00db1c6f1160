package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

/** True when a coordinate, the speed or the bearing is not a number. */
fun DLocation.isNaNError(): Boolean =
    latitude.isNaN() || longitude.isNaN() || altitude.isNaN() || speed.isNaN() || bearing.isNaN()

/** True for coordinates within range and not the empty 0,0. */
fun DLocation.locCorrect(): Boolean =
    latitude in -90.0..90.0 && longitude in -180.0..180.0 && !(latitude == 0.0 && longitude == 0.0)
