/*
 * Declares one Retrofit call that posts a WatermarkRequest as JSON and yields a Call for a
 * WatermarkResponse, whose URL WatermarkInterceptor may replace.
 */
package com.didiglobal.watermark.net

import com.didiglobal.watermark.model.WatermarkRequest
import com.didiglobal.watermark.model.WatermarkResponse
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Headers
import retrofit2.http.Body

interface WatermarkApi {

    @Headers("Content-Type: application/json")
    @POST("/ssp/guard/driver/getWatermarkImage")
    fun getWatermark(@Body body: WatermarkRequest): Call<WatermarkResponse>
}
