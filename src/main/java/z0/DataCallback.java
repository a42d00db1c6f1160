/*
 * Same default behavior as BaseCallback, for DataResponse results: failures are ignored and the
 * default onSuccess runs ResponseChecker.check on the response.
 */
package z0;

import com.didi.drivingrecorder.net.http.DataResponse;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public abstract class DataCallback<R extends DataResponse> implements RpcService.Callback<R> {
    @Override
    public void onFailure(IOException e) {

    }

    @Override
    public void onSuccess(R t) {
        ResponseChecker.check(t);
    }
}
