/*
 * Sends two face authorization requests, a query and a sign (sync), over RpcService and hands the
 * parsed result to an AbsHttpCallback. Each call first adds device, SDK and session extras to the
 * param, then builds the request body, then picks the URL; body and URL each consult
 * ApolloHolder's encryption flag for the face business type. With encryption on, the body is
 * encrypted under a fresh key stored in queryKey or syncKey, and the response is decrypted with
 * the key captured at send time. Empty decrypted content fails with code 2, network errors with
 * code 1.
 */
package ow;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.security.diface.protocol.AuthCheckParam;
import com.didi.security.diface.protocol.AuthResult;
import com.didi.security.diface.protocol.AuthSynParam;
import com.didi.security.diface.protocol.AuthSyncResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import api.AuthRpcService;
import codec.ResponseDecoder;
import config.ServerConfig;
import crypto.RequestEncryptor;
import q5.JsonUtils;
import param.ParamConverter;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import device.DeviceInfo;

import tf.JalnoVelCore;

public class AuthRequestManager {

    public Context context;
    public final static String PATH_SIGN = "/dd_face_auth_sign";
    public final static String PATH_SIGN_ENCRYPT = "/dd_face_auth_sign_encrypt";
    public final static String PATH_QUERY_UNSIGNED = "/dd_face_auth_query_unsigned";
    public final static String PATH_QUERY_UNSIGNED_ENCRYPT = "/dd_face_auth_query_unsigned_encrypt";

    // Keys of the latest encrypted requests; each request keeps its own copy for its response
    public byte[] queryKey = null,syncKey = null;

    public AuthRequestManager(Context context) {
        // Only the application context is kept, so a passed Activity is not held for the life of
        // this manager.
        this.context = context.getApplicationContext();
    }

    /**
     * The encrypted path is the default; with the flag off, for example, the result is buildUrl of
     * ServerConfig.path plus /dd_face_auth_query_unsigned.
     */
    public String getQueryUrl() {
        String path = PATH_QUERY_UNSIGNED_ENCRYPT;
        if (!ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            path = PATH_QUERY_UNSIGNED;
        }
        path = ServerConfig.path + path;
        return JalnoVelCore.buildUrl(path);
    }

    public String getSignUrl() {
        String path = PATH_SIGN_ENCRYPT;
        if (!ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            path = PATH_SIGN;
        }
        path = ServerConfig.path + path;
        return JalnoVelCore.buildUrl(path);
    }

    public void queryAuth(AuthCheckParam param, final AbsHttpCallback<AuthResult> callback) {

        // Extras must be added before buildQueryMap, because the map or encrypted JSON is made
        // from the param as it stands at that moment.
        param.buildExtra("q", JalnoVelCore.getEncodedDeviceInfo());
        param.buildExtra("sdkVersion", JalnoVelCore.getSdkVersion());
        param.buildExtra("clientOS", "Android" + DeviceInfo.getOsVersion());
        OneSdkParam jalnoVelParam = JalnoVelCore.getSdkParam();
        // sessionId is added only when the SDK param is present; otherwise the request goes
        // without it.
        if (jalnoVelParam != null) {
            param.buildExtra("sessionId", jalnoVelParam.oneId);
        }
        param.buildExtra("channel", String.valueOf(1));

        // The map must be built before the response arrives, because building it sets queryKey;
        // onSuccess decrypts with the key of this request, not a later one.
        Map<String, Object> input = buildQueryMap(param);
        final byte[] key = queryKey;
        // A new RpcService is created for each call, and its result arrives later through the
        // callback.
        new RpcServiceFactory(context).newRpcService(AuthRpcService.class, getQueryUrl()).request(input, null,
                new RpcService.Callback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        String content = ResponseDecoder.decrypt(s, key);
                        // An empty decryption result is reported as failure code 2, distinct from
                        // code 1 for transport errors.
                        if (TextUtils.isEmpty(content)) {
                            callback.onFailed(2, "server error");
                        } else {
                            callback.onSuccess(JsonUtils.fromJson(content, AuthResult.class));
                        }
                    }

                    @Override
                    public void onFailure(IOException ex) {
                        callback.onFailed(1, ex.getMessage());
                    }
                });
    }

    /**
     * Same flow as queryAuth, but with the sign map, syncKey, the sign URL and an AuthSyncResult.
     */
    public void syncAuth(AuthSynParam param,final AbsHttpCallback<AuthSyncResult> callback) {

        param.buildExtra("q", JalnoVelCore.getEncodedDeviceInfo());
        param.buildExtra("sdkVersion", JalnoVelCore.getSdkVersion());
        param.buildExtra("clientOS", "Android" + DeviceInfo.getOsVersion());
        OneSdkParam jalnoVelParam = JalnoVelCore.getSdkParam();
        if (jalnoVelParam != null) {
            param.buildExtra("sessionId", jalnoVelParam.oneId);
        }
        param.buildExtra("channel", String.valueOf(1));

        Map<String, Object> input = buildSignMap(param);
        // Captured now for the same reason as in queryAuth: a later buildSignMap call replaces
        // syncKey.
        final byte[] key = syncKey;

        new RpcServiceFactory(context).newRpcService(AuthRpcService.class, getSignUrl()).request(input, null,
                new RpcService.Callback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        String content = ResponseDecoder.decrypt(s, key);
                        if (TextUtils.isEmpty(content)) {
                            callback.onFailed(2, "server error");
                        } else {
                            callback.onSuccess(JsonUtils.fromJson(content, AuthSyncResult.class));
                        }
                    }

                    @Override
                    public void onFailure(IOException ex) {
                        callback.onFailed(1, ex.getMessage());
                    }
                });
    }

    // When encryption is enabled the request is encrypted with a fresh key, which is sent along encrypted
    public final Map<String,Object> buildQueryMap(AuthCheckParam param) {
        Map<String, Object> map ;
        if (ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            map = new HashMap<String, Object>();
            // The whole param becomes one JSON string, so the encrypted body carries only enReq
            // and the encrypted key.
            JSONObject json = ParamConverter.convertToJSONObject(param);
            queryKey = RequestEncryptor.generateKey();
            String encryptReq = RequestEncryptor.encrypt(json.toString(), queryKey);

            map.put("enReq", encryptReq);
            map.put("key", RequestEncryptor.encryptKey(queryKey));
        } else {
            // With encryption off the param goes out as a plain map and queryKey keeps its earlier
            // value.
            map = ParamConverter.toMap(param);
        }
        return map;
    }

    /**
     * Mirrors buildQueryMap but stores its key in syncKey, so a query and a sign built back to
     * back do not overwrite each other's key.
     */
    public final Map<String, Object> buildSignMap(AuthSynParam param) {
        Map<String, Object> map ;
        if (ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            map = new HashMap<String, Object>();
            JSONObject json = ParamConverter.convertToJSONObject(param);
            syncKey = RequestEncryptor.generateKey();
            String encryptReq = RequestEncryptor.encrypt(json.toString(), syncKey);

            map.put("enReq", encryptReq);
            map.put("key", RequestEncryptor.encryptKey(syncKey));
        } else {
            map = ParamConverter.toMap(param);
        }
        return map;
    }
}
