/*
 * Picks the server base and file-upload URLs for the current environment and builds RpcService
 * proxies through RpcServiceFactory. isProductionEnv decides the environment from envOverride, or
 * from AppEnv.isDebug when envOverride is null, and both URL getters consult it on each call. When
 * request arguments are given, createService serializes them to JSON with nulls included. It
 * URL-encodes that JSON and appends it to the service URL as a SignParam= segment, which
 * SignUtils.extractSignParam can later pull back out of the URL.
 */
package z0;

import android.content.Context;

import com.didi.sdk.foundation.net.NetRequestManager;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;

import v0.AppEnv;

public class ServerConfig {

    /**
     * NetRequestManager.getBaseUrl() is read when the class initializes, and these constants keep
     * that value afterwards.
     */
    public static final String PRE_BASE_URL = NetRequestManager.getBaseUrl();
    public static final String PRE_FILE_URL = PRE_BASE_URL + "api/file/new";
    public static final String PROD_BASE_URL = NetRequestManager.getBaseUrl();
    public static final String PROD_FILE_URL = PROD_BASE_URL + "api/file/new";

    public static final String SIGN_PARAM = "SignParam=";

    public static String baseUrl() {
        if (!isProductionEnv()) {
            return PRE_BASE_URL;
        } else {
            return PROD_BASE_URL;
        }
    }

    // When set, overrides the environment chosen by AppEnv
    public static Boolean envOverride;

    public static String fileUrl() {
        if (isProductionEnv()) {
            return PROD_FILE_URL;
        } else {
            return PRE_FILE_URL;
        }
    }

    /**
     * Example: args with a=1 yields baseUrl() + "SignParam=%7B%22a%22%3A1%7D". Unlike the url
     * overload, no "/" is inserted here. Null args return a service on the bare base URL.
     */
    public static <T extends RpcService> T createService(Context context, Class<T> serviceClass, Object args) {
        if (args != null) {
            String json = new GsonBuilder().serializeNulls().create().toJson(args);
            RpcServiceFactory factory = new RpcServiceFactory(context);
            return factory.newRpcService(serviceClass, baseUrl() + SIGN_PARAM + URLEncoder.encode(json));
        } else {
            RpcServiceFactory factory = new RpcServiceFactory(context);
            return factory.newRpcService(serviceClass, baseUrl());
        }
    }

    public static <T extends RpcService> T createService(Context context, Class<T> serviceClass, String url, Object args) {
        if (args != null) {
            String json = new GsonBuilder().serializeNulls().create().toJson(args);
            RpcServiceFactory factory = new RpcServiceFactory(context);
            return factory.newRpcService(serviceClass, url + (url.endsWith("/") ? "" : "/") + SIGN_PARAM + URLEncoder.encode(json));
        } else {
            RpcServiceFactory factory = new RpcServiceFactory(context);
            return factory.newRpcService(serviceClass, url);
        }
    }

    public static final boolean isProductionEnv() {
        return envOverride == null ? !AppEnv.isDebug() : envOverride.booleanValue();
    }

    public static class StatusCode {
        public static final int SUCCESS = 0;
    }
}
