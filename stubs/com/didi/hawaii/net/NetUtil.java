// Stand-in for the maker's map net layer (com.didi.hawaii.net.NetUtil): real HTTP through okhttp.
package com.didi.hawaii.net;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class NetUtil {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

    private NetUtil() {
    }

    /** The answer of one request: HTTP status and body bytes. */
    public static class NetResponse {
        public int statusCode;
        public byte[] bytResponse;
    }

    public static NetResponse doPost(String url, byte[] data) throws Exception {
        RequestBody body = RequestBody.create(data == null ? new byte[0] : data,
                MediaType.parse("application/octet-stream"));
        return execute(new Request.Builder().url(url).post(body).build());
    }

    public static NetResponse doGet(String url) throws Exception {
        return execute(new Request.Builder().url(url).get().build());
    }

    private static NetResponse execute(Request request) throws Exception {
        try (Response response = CLIENT.newCall(request).execute()) {
            NetResponse r = new NetResponse();
            r.statusCode = response.code();
            r.bytResponse = response.body() == null ? null : response.body().bytes();
            return r;
        }
    }
}
