/*
 * Single-method listener that receives a completed response of a BaseResponse subtype.
 */
package z0;

import com.didi.drivingrecorder.net.http.BaseResponse;

public interface ResultHandler<T extends BaseResponse> {
    void onResult(T responseData);
}
