package com.didi.sdk.foundation.net;

/**
 * Result of one request sent through {@link NetRequestManager}; reqId names the request.
 * T is the type the reply body is read into (String and byte[] take the raw body).
 */
public interface NetRequestCallback<T> {
    /**
     * response may be null; callers check it before reading fields.
     */
    void onReceiveResponse(String reqId, T response);

    /** A failed call (no connection, HTTP error, unreadable body): errno holds the HTTP code or -1. */
    void onReceiveError(String reqId, BaseNetResponse response);
}
