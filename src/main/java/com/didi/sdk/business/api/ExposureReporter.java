package com.didi.sdk.business.api;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls the tracking url that a server gave with something it showed, so the server counts it. */
public final class ExposureReporter {
    private static final String TAG = "ExposureReporter";
    private static final ExposureReporter INSTANCE = new ExposureReporter();
    /**
     * One client for every report, so all of them share its connection pool and dispatcher
     * threads.
     */
    private final OkHttpClient client = new OkHttpClient();

    private ExposureReporter() {
    }

    public static ExposureReporter getInstance() {
        return INSTANCE;
    }

    /** A GET of the url, in the background; count is how many times it was seen. Bad urls are dropped. */
    public void report(String url, int count) {
        // HttpUrl.parse returns null for anything but an http or https url, so such urls are
        // logged and dropped.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            Log.w(TAG, "not an http url: " + url);
            return;
        }
        // One request per count, all enqueued at once; a count of 0 or less sends nothing.
        for (int i = 0; i < count; i++) {
            client.newCall(new Request.Builder().url(httpUrl).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure is only logged; it is not retried.
                    Log.w(TAG, "exposure not sent: " + httpUrl, e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // The unread response must be closed to release its connection to the pool.
                    response.close();
                }
            });
        }
    }
}
