// Stand-in for the maker's HTTP RPC SDK: an HTTP request (url, method, body, headers) and its
// builder, by the obfuscated names callers use.
package com.didichuxing.foundation.net.rpc.http;

import com.didichuxing.foundation.net.http.HttpMethod;

import java.util.LinkedHashMap;
import java.util.Map;

import httpbody.HttpBody;

public class hundredtwentynineoyllajsli_2 {
    final String url;
    final HttpMethod method;
    final HttpBody body;
    final Map<String, String> headers;

    hundredtwentynineoyllajsli_2(hundredtwentyninedxaycsvqo_2 b) {
        url = b.url;
        method = b.method;
        body = b.body;
        headers = new LinkedHashMap<>(b.headers);
    }

    public static class hundredtwentyninedxaycsvqo_2 {
        String url;
        HttpMethod method = HttpMethod.GET;
        HttpBody body;
        final Map<String, String> headers = new LinkedHashMap<>();

        /** Sets the url. */
        public hundredtwentyninedxaycsvqo_2 hundredtwentyninehszkc(String url) {
            this.url = url;
            return this;
        }

        /** Sets the url, by the name the download manager uses. */
        public hundredtwentyninedxaycsvqo_2 hundredtwentyninegsucm(String url) {
            return hundredtwentyninehszkc(url);
        }

        /** Sets the method and body. */
        public hundredtwentyninedxaycsvqo_2 hundredtwentyninerwvzfnysk(HttpMethod method, HttpBody body) {
            this.method = method;
            this.body = body;
            return this;
        }

        /** Adds a header. */
        public hundredtwentyninedxaycsvqo_2 hundredtwentyninemgbsoetj(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public hundredtwentynineoyllajsli_2 build() {
            return new hundredtwentynineoyllajsli_2(this);
        }
    }
}
