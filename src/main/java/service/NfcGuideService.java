package service;

import com.didichuxing.foundation.io.StringDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

import serializer.MapSettingCallbacks;

/** RPC contract of the eID NFC guide: the params as a JSON body, the raw answer on the main thread. */
public interface NfcGuideService extends RpcService {

    /**
     * The body map is turned into UTF-8 JSON by serializer.MapSettingCallbacks. The answer stays a
     * raw string and reaches the callback on the main thread.
     */
    @Deserialization(StringDeserializer.class)
    @Serialization(MapSettingCallbacks.class)
    void fetchGuide(@BodyParameter("") Map<String, Object> params, @QueryParameter("") Map<String, Object> query,
                    @TargetThread(ThreadType.MAIN) RpcService.Callback<String> callback);
}
