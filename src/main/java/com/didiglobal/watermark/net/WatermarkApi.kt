package com.didiglobal.watermark.net

import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import retrofit2.Call
import yk0.hundredtwentynineltsincer_2
import yk0.hundredtwentynineoyllajsli_2
import yk0.hundredtwentynineqfpiimp_2

interface WatermarkApi {

    /**
     * The header string declares the request body as JSON.
     */
    @hundredtwentynineoyllajsli_2("Content-Type: application/json")
    @hundredtwentynineltsincer_2("/ssp/guard/driver/getWatermarkImage")
    fun getWatermark(@hundredtwentynineqfpiimp_2 body: WatermarkRequest): Call<WatermarkResponse>
}
