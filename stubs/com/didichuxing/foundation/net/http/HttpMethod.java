// Stand-in for the maker's foundation HTTP SDK: request methods.
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
}
