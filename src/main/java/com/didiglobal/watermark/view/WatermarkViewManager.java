/*
 * Reads ConfigManager to decide whether the watermark is on. On each refresh it builds a new
 * OkHttp client and Retrofit service, posts the identity fields from the app config, and keeps a
 * successful reply in a volatile static field. lastResponse returns that field, which is null
 * until a refresh succeeds. A failed refresh leaves the earlier answer in place.
 */
package com.didiglobal.watermark.view;

import androidx.annotation.Nullable;

import b70.WatermarkConfig;

import com.didiglobal.watermark.model.WatermarkRequest;
import com.didiglobal.watermark.model.WatermarkResponse;
import com.didiglobal.watermark.net.WatermarkApi;
import com.didiglobal.watermark.net.WatermarkInterceptor;
import com.didiglobal.watermark.utils.Logger;

import java.util.Map;

import config.ConfigManager;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the watermark for the signed-in driver while the watermark toggle is on, and keeps the
 * last answer for the pages and the screenshot report.
 */
public final class WatermarkViewManager {
    private static final String TAG = "WatermarkViewManager";
    private static volatile WatermarkResponse sLastResponse;

    private WatermarkViewManager() {
    }

    public static boolean isEnabled() {
        ConfigManager.Config config = ConfigManager.config();
        // A missing config counts as disabled.
        return config != null && config.enabled();
    }

    @Nullable
    public static WatermarkResponse lastResponse() {
        return sLastResponse;
    }

    /** Asks the server for the watermark (POST to the configured image URL); the answer is kept. */
    public static void refresh() {
        ConfigManager.Config config = ConfigManager.config();
        // With no config, the toggle off, or no image URL to post to, refresh returns before
        // building anything.
        if (config == null || !config.enabled() || config.imageUrl() == null) {
            return;
        }
        WatermarkConfig app = config.app;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    okhttp3.Request.Builder request = chain.request().newBuilder();
                    Map<String, Object> headers = app.getExtraHeaders();
                    if (headers != null) {
                        for (Map.Entry<String, Object> e : headers.entrySet()) {
                            request.header(e.getKey(), String.valueOf(e.getValue()));
                        }
                    }
                    return chain.proceed(request.build());
                })
                .addInterceptor(new WatermarkInterceptor())
                .build();
        WatermarkApi api = new Retrofit.Builder()
                .baseUrl(okhttp3.HttpUrl.get(config.imageUrl()).resolve("/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WatermarkApi.class);
        WatermarkRequest body = new WatermarkRequest();
        body.token = app.getToken();
        body.auth_token = app.getAuthToken();
        body.uid = app.getUserId();
        body.city_id = app.getCityId();
        body.platform_type = app.getPlatformType();
        body.version_name = app.getVersionName();
        api.getWatermark(body).enqueue(new Callback<WatermarkResponse>() {
            @Override
            public void onResponse(Call<WatermarkResponse> call, Response<WatermarkResponse> response) {
                WatermarkResponse answer = response.body();
                // The answer is kept only when the HTTP status is successful, the body was parsed
                // and errno is 0. Anything else is logged with the HTTP code.
                if (response.isSuccessful() && answer != null && answer.errno == 0) {
                    sLastResponse = answer;
                } else {
                    Logger.info(TAG, "refresh: no watermark, http " + response.code());
                }
            }

            @Override
            public void onFailure(Call<WatermarkResponse> call, Throwable t) {
                Logger.info(TAG, "refresh failed: " + t);
            }
        });
    }
}
