/*
 * RPC callback base for BaseResponse results: failures are dropped by default, and the default
 * onSuccess passes the response to ResponseChecker.check.
 */
package z0;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class BaseCallback<T extends BaseResponse> implements RpcService.Callback<T> {
    @Override
    public void onFailure(IOException e) {

    }

    @Override
    public void onSuccess(T t) {
        ResponseChecker.check(t);
    }
}
