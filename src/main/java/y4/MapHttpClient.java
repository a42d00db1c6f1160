/*
 * Sends form-typed POST requests for map services over a shared RPC client that init must create
 * first. Each post derives a fresh client from the shared one with the current timeout and an
 * interceptor, runs the call synchronously and returns the whole response body as bytes.
 */
package y4;

import android.content.Context;

import com.didi.map.nettransformation.UrlRpcInterceptorV2;
import com.didichuxing.foundation.io.ByteArrayDeserializer;
import com.didichuxing.foundation.net.http.HttpMethod;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;

import httpbody.ByteArrayHttpBody;
import httpbody.HttpBody;
import httpmedia.MediaTypeParser;
import rpcconfig.RpcClientConfigurator;

/**
 * 针对地图/导航的HttpClient
 */
public class MapHttpClient {

    public static HttpRpcClient httpClient = null;

    /**
     * 是否初始化了
     */
    public static boolean initialized = false;

    /**
     * http请求超时时间
     */
    public static int timeoutMillis = 10000;

    public static void init(Context context) {
        httpClient = new RpcServiceFactory(context)
                .getRpcClient("http");
        initialized = true;
    }

    /**
     * The data is sent as given, so the gzip Content-Encoding header holds only if the caller
     * compressed it beforehand, for example with SdkUtils.gzip.
     */
    public static byte[] post(String url, byte[] data) throws IOException {
        try {
            ByteArrayHttpBody body = ByteArrayHttpBody.newInstance(
                    MediaTypeParser.parse("application/x-www-form-urlencoded"), data);
            HttpRpcRequest request = new HttpRpcRequest
                    .Builder()
                    .setUrl(url)
                    .setMethod(HttpMethod.POST, body)
                    .addHeader("Content-Encoding", "gzip")
                    .addHeader("Encode-Version", "1.0")
                    .build();

            // timeoutMillis is read on every call and sets both the connect and read timeouts, so
            // a change applies to the next request.
            HttpRpcClient.Builder builder = httpClient.newBuilder();
            builder.setConnectTimeout(timeoutMillis)
                    .setReadTimeout(timeoutMillis)
                    .addInterceptor(new UrlRpcInterceptorV2());

            HttpBody httpResponse = RpcClientConfigurator.configure(builder).
                    build()
                    .newCall(request)
                    .execute()
                    .getBody();

            byte[] responseBytes = new ByteArrayDeserializer().deserialize(httpResponse.getContent());

            httpResponse.close();

            return responseBytes;
        } catch (Throwable th) {
            // Any failure, including a null httpClient before init, surfaces as an IOException
            // that keeps the cause.
            throw new IOException(th);
        }
    }

    public static boolean isAvailable() {
        return initialized && (httpClient != null);
    }
}
