// Stand-in for the maker's HTTP RPC SDK: a response with status, headers and
// the body's length.
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

public class HttpRpcResponse {
    private final int code;
    private final String message;
    private final okhttp3.Headers headers;
    private final long contentLength;

    HttpRpcResponse(int code, String message, okhttp3.Headers headers, long contentLength) {
        this.code = code;
        this.message = message;
        this.headers = headers;
        this.contentLength = contentLength;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    /** The status message. */
    public String getStatus() {
        return code + " " + message;
    }

    /** A header's value, or null. */
    public String getHeader(String name) {
        return headers.get(name);
    }

    /** The body. */
    public Body getBody() {
        return new Body();
    }

    public class Body {
        /** -1 when unknown. */
        public long getContentLength() throws IOException {
            return contentLength;
        }
    }
}
