/*
 * Declares the RPC endpoint for the /freepay/info path, which the RPC framework implements from
 * the annotations. fetchInfo sends the params map as query parameters, reads the reply with
 * NoEncryptDeserializer as a String and delivers it to the callback on the main thread.
 */
package ee

import com.didichuxing.foundation.gson.ProfileFormInfoSerializer
import com.didichuxing.foundation.io.NoEncryptDeserializer
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.Deserialization
import com.didichuxing.foundation.rpc.annotation.Path
import com.didichuxing.foundation.rpc.annotation.QueryParameter
import com.didichuxing.foundation.rpc.annotation.Serialization
import com.didichuxing.foundation.rpc.annotation.TargetThread
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface FreePayService : RpcService {

    @Deserialization(NoEncryptDeserializer::class)
    @Serialization(ProfileFormInfoSerializer::class)
    @Path("/freepay/info")
    fun fetchInfo(@QueryParameter("") params: Map<String, Any?>?,
                  @TargetThread(ThreadType.MAIN) callback: RpcService.Callback<String>)

}
