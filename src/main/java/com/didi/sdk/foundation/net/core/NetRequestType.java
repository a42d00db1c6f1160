package com.didi.sdk.foundation.net.core;

/** How a request is sent: GET with a query, form POST, or multipart POST. */
public enum NetRequestType {
    /**
     * NetRequestManager sends GET through its switch's default branch.
     */
    GET,
    POST,
    POST_FILE
}
