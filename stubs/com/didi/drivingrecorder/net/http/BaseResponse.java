// Stand-in for the maker's driving-recorder net SDK: the reply envelope.
package com.didi.drivingrecorder.net.http;

public class BaseResponse {
    public int errno;
    public String errmsg;
}
