package service;

import com.didichuxing.foundation.io.NoEncryptDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/** RPC contract for the sign-marketing content; the answer is the plain body, on the main thread. */
public interface SignMarketingService extends RpcService {

    /**
     * All params go in the query string. The answer is kept as the plain body and reaches the
     * callback on the main thread.
     */
    @Deserialization(NoEncryptDeserializer.class)
    @Path("/sign/marketing")
    void requestMarketingInfo(@QueryParameter("") Map<String, Object> params,
                              @TargetThread(ThreadType.MAIN) RpcService.Callback<String> callback);
}
