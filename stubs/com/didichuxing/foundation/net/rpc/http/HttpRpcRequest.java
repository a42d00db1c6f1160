// Stand-in for the maker's HTTP RPC SDK: an HTTP request (url, method, body, headers) and its
// builder.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Map;

import httpbody.HttpBody;

public class HttpRpcRequest {
    final String url;
    final HttpMethod method;
    final HttpBody body;
    final Map<String, String> headers;

    HttpRpcRequest(Builder b) {
        url = b.url;
        method = b.method;
        body = b.body;
        headers = new LinkedHashMap<>(b.headers);
    }

    public static class Builder {
        String url;
        HttpMethod method = HttpMethod.GET;
        HttpBody body;
        final Map<String, String> headers = new LinkedHashMap<>();

        /** Sets the url. */
        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** Sets the method and body. */
        public Builder setMethod(HttpMethod method, HttpBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        /** Adds a header. */
        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public HttpRpcRequest build() {
            return new HttpRpcRequest(this);
        }
    }
}
