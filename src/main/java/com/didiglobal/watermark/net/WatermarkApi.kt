package com.didiglobal.watermark.net

import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import retrofit2.Call
import retrofit2.http.POST as hundredtwentynineltsincer_2
import retrofit2.http.Headers as hundredtwentynineoyllajsli_2
import retrofit2.http.Body as hundredtwentynineqfpiimp_2

interface WatermarkApi {

    /**
     * The header string declares the request body as JSON.
     */
    @hundredtwentynineoyllajsli_2("Content-Type: application/json")
    @hundredtwentynineltsincer_2("/ssp/guard/driver/getWatermarkImage")
    fun getWatermark(@hundredtwentynineqfpiimp_2 body: WatermarkRequest): Call<WatermarkResponse>
}
