// Stand-in for the maker's driving-recorder net SDK: the reply envelope with a data payload.
package com.didi.drivingrecorder.net.http;

public class DataResponse<T> extends BaseResponse {
    public T data;
}
