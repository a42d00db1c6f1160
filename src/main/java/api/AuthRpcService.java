package api;

import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;

import java.util.Map;

import serializer.MapSettingCallbacks;

/** RPC contract of the face-auth endpoints: the params as a JSON body, the answer as the raw body. */
public interface AuthRpcService extends RpcService {

    /**
     * The answer reaches the callback as the raw body string. The params map is written as the
     * body by MapSettingCallbacks.
     */
    @Deserialization(StringDeserializer.class)
    @Serialization(MapSettingCallbacks.class)
    void request(@BodyParameter("") Map<String, Object> params, @QueryParameter("") Map<String, Object> query,
                 RpcService.Callback<String> callback);
}
