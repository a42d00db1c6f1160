/*
 * Wraps the base network response with a typed, nullable payload.
 */
package com.peltelin.driver.home.model

import com.didi.sdk.foundation.net.BaseNetResponse
import com.google.gson.annotations.SerializedName

open class HomeResponse<T> : BaseNetResponse() {

    /**
     * Bound to the JSON "data" key and null until filled.
     */
    @JvmField
    @SerializedName("data")
    var data: T? = null
}
