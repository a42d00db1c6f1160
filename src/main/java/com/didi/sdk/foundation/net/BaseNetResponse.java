package com.didi.sdk.foundation.net;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope every server reply shares: errno 0 means success, errmsg tells why not.
 */
public class BaseNetResponse {
    @SerializedName("errno")
    public int errno;

    @SerializedName("errmsg")
    public String errmsg;
}
