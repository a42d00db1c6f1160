/*
 * Declares the city-list RPC endpoint: a call to fetchCities sends the given parameter map to
 * getCities under /api/v2, passing through the URL interceptor and the root-CA transporter, and
 * delivers the Gson-decoded RpcCities result to the callback.
 */
package if0;

import com.didi.map.certificateencryption.RootCATransporter;
import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.gson.GsonSerializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Interception;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.didichuxing.foundation.rpc.annotation.Transportation;
import com.sdk.poibase.model.city.RpcCities;

import java.util.Map;

@Interception(UrlRpcInterceptorV2.class)
@Path("/api/v2")
@Transportation(RootCATransporter.class)
public interface CityRpcService extends RpcService {

    /**
     * Gson handles both the request body and the response, and the callback is dispatched on the
     * main thread, so it may update UI directly.
     */
    @Serialization(GsonSerializer.class)
    @Deserialization(com.didichuxing.foundation.gson.GsonDeserializer.class)
    @Path("/getCities")
    void fetchCities(@QueryParameter("") Map<String, Object> paramsMap,
                     @TargetThread(ThreadType.MAIN) Callback<RpcCities> callback);
}
