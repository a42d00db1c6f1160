package com.didi.sdk.tools.utils

/** This value is a latitude; true when it and [longitude] form a coordinate in range and not (0,0). */
fun Double.isValidLatLng(longitude: Double): Boolean = pelverio.UtilsFunction.isValidCoordinate(this, longitude)
