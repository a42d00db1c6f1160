/*
 * Declares an RPC service interface with a single call. The call posts four body fields to a fixed
 * path, and every request on the interface passes through BizAccessInterceptor.
 */
package riskcheck;

import com.didichuxing.dfbasesdk.http.BizAccessInterceptor;
import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

import rpcannotation.ContentType;

import serializer.MapSettingCallbacks;

@Interception(BizAccessInterceptor.class)
public interface RiskCheckService extends RpcService {
    /**
     * The body is serialized by MapSettingCallbacks as JSON, and the map is bound to a query
     * parameter with an empty name. The reply is deserialized as a string and delivered to the
     * callback on the main thread.
     */
    @Deserialization(StringDeserializer.class)
    @Path("sec/risk-gateway/common/dd_carface_check_sdk_jalnovel")
    @Serialization(MapSettingCallbacks.class)
    @ContentType(contentType = "application/json")
    Object checkRisk(@BodyParameter("oneId") String oneId, @BodyParameter("bizCode") int bizCode,
                     @BodyParameter("token") String token, @BodyParameter("dataJson") String dataJson,
                     @QueryParameter("") Map<String, Object> stringMap,
                     @TargetThread(ThreadType.MAIN) RpcService.Callback<String> rpcServiceCallback);
}
