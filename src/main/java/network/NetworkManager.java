/*
 * Holds one shared HTTP client and a target address, and posts each request's JSON body there
 * without blocking the caller. The answer comes back through Callback on OkHttp's background
 * thread, not the main thread.
 */
package network;

import android.content.Context;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import request.NetworkRequest;

/**
 * Sends JSON requests as POSTs to the host; the callback gets the answer's "code" and body, or -1
 * and null when the request fails or the answer is no JSON.
 */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Volatile, so a host set on one thread is used by the next send on any other thread.
     */
    private volatile String mHost = com.didi.sdk.business.api.HostConfig.DEFAULT_HOST;

    public interface Callback {
        void onResult(int code, JSONObject body);
    }

    private NetworkManager() {
    }

    public static NetworkManager instance() {
        return INSTANCE;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void init(Context context) {
    }

    public void send(NetworkRequest request, final Callback callback) {
        Request http = new Request.Builder().url(mHost)
                .post(RequestBody.create(request.body.toString(), MediaType.get("application/json; charset=utf-8")))
                .build();
        mClient.newCall(http).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onResult(-1, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                JSONObject body = null;
                // Try-with-resources closes the response. Any failure to read or parse, including
                // an empty body, leaves body null.
                try (Response r = response) {
                    body = new JSONObject(r.body().string());
                } catch (Exception ignored) {
                }
                // The HTTP status is not checked. A JSON answer without a code key gives -1 but
                // still passes the body on.
                callback.onResult(body == null ? -1 : body.optInt("code", -1), body);
            }
        });
    }
}
