// Stand-in for the maker's HTTP RPC SDK: its HTTP client, by the obfuscated names callers use;
// requests go out through okhttp.
package com.didichuxing.foundation.net.rpc.http;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import httpbody.HttpBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class hundredtwentynineuadxz_2 {
    private final OkHttpClient client;

    public hundredtwentynineuadxz_2() {
        this(new OkHttpClient());
    }

    private hundredtwentynineuadxz_2(OkHttpClient client) {
        this.client = client;
    }

    public hundredtwentynineqfpiimp_2 newBuilder() {
        return new hundredtwentynineqfpiimp_2(client.newBuilder());
    }

    /** A call of the request. */
    public Call hundredtwentyninedpagjit(hundredtwentynineoyllajsli_2 request) {
        return new Call(request);
    }

    public static class hundredtwentynineqfpiimp_2 {
        private final OkHttpClient.Builder builder;

        hundredtwentynineqfpiimp_2(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** Connect timeout, ms. */
        public hundredtwentynineqfpiimp_2 hundredtwentyninexkrqqixb(long ms) {
            builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        /** Read timeout, ms. */
        public hundredtwentynineqfpiimp_2 hundredtwentyninezschguy(long ms) {
            builder.readTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        /** Adds an interceptor; the map URL interceptor changes nothing here. */
        public hundredtwentynineqfpiimp_2 hundredtwentynineznyfbceq(Object interceptor) {
            return this;
        }

        public hundredtwentynineuadxz_2 build() {
            return new hundredtwentynineuadxz_2(builder.build());
        }
    }

    public class Call {
        private final hundredtwentynineoyllajsli_2 request;

        Call(hundredtwentynineoyllajsli_2 request) {
            this.request = request;
        }

        public Result execute() throws IOException {
            RequestBody body = null;
            if (request.body != null) {
                body = RequestBody.create(request.body.getMediaType(), readAll(request.body.getContent()));
            }
            Request.Builder rb = new Request.Builder().url(request.url).method(request.method.name(), body);
            for (Map.Entry<String, String> h : request.headers.entrySet()) {
                rb.header(h.getKey(), h.getValue());
            }
            try (Response response = client.newCall(rb.build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return new Result(response.body().bytes());
            }
        }

        /** Enqueues a GET of the request; the callback hears the response (body not read) or the failure. */
        public void hundredtwentyninexkrqqixb(final hundredtwentyninedmfbnz_2.hundredtwentynineqfpiimp_2 callback) {
            client.newCall(new Request.Builder().url(request.url).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onFailure(request, e);
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    hundredtwentynineafbvax_2 r;
                    try (Response res = response) {
                        r = new hundredtwentynineafbvax_2(res.code(), res.message(), res.headers(), res.body().contentLength());
                    }
                    callback.onSuccess(r);
                }
            });
        }
    }

    /** A finished call. */
    public static class Result {
        private final byte[] bytes;

        Result(byte[] bytes) {
            this.bytes = bytes;
        }

        /** The response body. */
        public HttpBody hundredtwentyninedxaycsvqo() {
            return new HttpBody() {
                @Override
                public InputStream getContent() {
                    return new ByteArrayInputStream(bytes);
                }
            };
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        return new com.didichuxing.foundation.io.hundredtwentyninexkrqqixb_2().deserialize(in);
    }
}
