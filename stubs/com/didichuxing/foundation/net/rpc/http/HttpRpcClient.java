// Stand-in for the maker's HTTP RPC SDK: its HTTP client; requests go out through okhttp.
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

public class HttpRpcClient {
    private final OkHttpClient client;

    public HttpRpcClient() {
        this(new OkHttpClient());
    }

    private HttpRpcClient(OkHttpClient client) {
        this.client = client;
    }

    public Builder newBuilder() {
        return new Builder(client.newBuilder());
    }

    /** A call of the request. */
    public Call newCall(HttpRpcRequest request) {
        return new Call(request);
    }

    public static class Builder {
        private final OkHttpClient.Builder builder;

        Builder(OkHttpClient.Builder builder) {
            this.builder = builder;
        }

        /** Connect timeout, ms. */
        public Builder setConnectTimeout(long ms) {
            builder.connectTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        /** Read timeout, ms. */
        public Builder setReadTimeout(long ms) {
            builder.readTimeout(ms, TimeUnit.MILLISECONDS);
            return this;
        }

        /** Adds an interceptor; the map URL interceptor changes nothing here. */
        public Builder addInterceptor(Object interceptor) {
            return this;
        }

        public HttpRpcClient build() {
            return new HttpRpcClient(builder.build());
        }
    }

    public class Call {
        private final HttpRpcRequest request;

        Call(HttpRpcRequest request) {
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
        public void enqueue(final HttpRpc.Callback callback) {
            client.newCall(new Request.Builder().url(request.url).build()).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    callback.onFailure(request, e);
                }

                @Override
                public void onResponse(okhttp3.Call call, Response response) {
                    HttpRpcResponse r;
                    try (Response res = response) {
                        r = new HttpRpcResponse(res.code(), res.message(), res.headers(), res.body().contentLength());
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
        public HttpBody getBody() {
            return new HttpBody() {
                @Override
                public InputStream getContent() {
                    return new ByteArrayInputStream(bytes);
                }
            };
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        return new com.didichuxing.foundation.io.ByteArrayDeserializer().deserialize(in);
    }
}
