package com.didichuxing.foundation.rpc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.Serialization;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the maker's RPC SDK: builds a service interface whose methods send a GET to
 * base URL + the interface's and the method's @Path, with the @QueryParameter arguments (a Map
 * under the empty name adds all its entries), and hand the JSON answer, read with Gson, to the
 * Callback argument on the thread its @TargetThread names (a worker thread by default). With
 * @BodyParameter arguments (a Map under the empty name adds all its entries) the call is a POST
 * whose body the @Serialization class's serialize(Map) makes (JSON if it starts with "{"), else
 * an url-encoded form. A String
 * Callback gets the raw body. A host the code names is replaced by the setting "rpc.base_url" (system
 * property, this machine by default); a base URL already on this machine is kept.
 */
public class RpcServiceFactory {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public RpcServiceFactory(Context context) {
    }

    /** The client for a scheme ("http"); none for other schemes. */
    public com.didichuxing.foundation.net.rpc.http.HttpRpcClient getRpcClient(String scheme) {
        return "http".equals(scheme) || "https".equals(scheme) ? new com.didichuxing.foundation.net.rpc.http.HttpRpcClient() : null;
    }

    @SuppressWarnings("unchecked")
    public <T extends RpcService> T newRpcService(Class<T> type, String baseUrl) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    call(type, method, args == null ? new Object[0] : args, baseUrl);
                    return null;
                });
    }

    private void call(Class<?> type, Method method, Object[] args, String baseUrl) {
        String path = pathOf(type.getAnnotation(Path.class)) + pathOf(method.getAnnotation(Path.class));
        HttpUrl base = HttpUrl.get(baseUrl.replaceAll("/+$", "") + (path.isEmpty() || path.startsWith("/") ? "" : "/") + path);
        String host = base.host();
        if (!host.equals("localhost") && !host.startsWith("localhost.") && !host.startsWith("127.")) {
            HttpUrl setting = HttpUrl.get(System.getProperty("rpc.base_url", "http://localhost:8080/"));
            base = base.newBuilder().scheme(setting.scheme()).host(setting.host()).port(setting.port()).build();
        }
        HttpUrl.Builder url = base.newBuilder();
        RpcService.Callback<Object> callback = null;
        Type resultType = Object.class;
        boolean onMain = false;
        Map<String, Object> body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation a : annotations[i]) {
                if (a instanceof QueryParameter) {
                    addQuery(url, ((QueryParameter) a).value(), args[i]);
                } else if (a instanceof BodyParameter) {
                    if (body == null) {
                        body = new LinkedHashMap<>();
                    }
                    String name = ((BodyParameter) a).value();
                    if (name.isEmpty() && args[i] instanceof Map) {
                        for (Map.Entry<?, ?> e : ((Map<?, ?>) args[i]).entrySet()) {
                            body.put(String.valueOf(e.getKey()), e.getValue());
                        }
                    } else {
                        body.put(name, args[i]);
                    }
                } else if (a instanceof TargetThread) {
                    onMain = ((TargetThread) a).value() == ThreadType.MAIN;
                }
            }
            if (args[i] instanceof RpcService.Callback) {
                callback = castCallback(args[i]);
                Type t = method.getGenericParameterTypes()[i];
                if (t instanceof ParameterizedType) {
                    resultType = ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        final RpcService.Callback<Object> cb = callback;
        final Type rt = resultType;
        final Handler handler = onMain ? new Handler(Looper.getMainLooper()) : null;
        Request.Builder request = new Request.Builder().url(url.build());
        if (body != null) {
            Serialization s = method.getAnnotation(Serialization.class);
            request.post(bodyOf(s != null ? s : type.getAnnotation(Serialization.class), body));
        }
        CLIENT.newCall(request.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(handler, () -> {
                    if (cb != null) {
                        cb.onFailure(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                Object value = null;
                IOException error = null;
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    String body = r.body().string();
                    value = rt == String.class ? body : new Gson().fromJson(body, rt);
                } catch (IOException e) {
                    error = e;
                } catch (RuntimeException e) {
                    error = new IOException(e);
                }
                final Object v = value;
                final IOException err = error;
                deliver(handler, () -> {
                    if (cb == null) {
                        return;
                    }
                    if (err != null) {
                        cb.onFailure(err);
                    } else {
                        cb.onSuccess(v);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static RpcService.Callback<Object> castCallback(Object o) {
        return (RpcService.Callback<Object>) o;
    }

    private static void deliver(Handler handler, Runnable r) {
        if (handler != null) {
            handler.post(r);
        } else {
            r.run();
        }
    }

    private static RequestBody bodyOf(Serialization serialization, Map<String, Object> body) {
        try {
            Class<?> c = serialization.value();
            Object bytes = c.getMethod("serialize", Map.class).invoke(c.getDeclaredConstructor().newInstance(), body);
            byte[] data = ((InputStream) bytes).readAllBytes();
            boolean json = data.length > 0 && data[0] == '{';
            return RequestBody.create(data, MediaType.get(json ? "application/json; charset=utf-8"
                    : "application/x-www-form-urlencoded"));
        } catch (Exception | LinkageError e) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e2 : body.entrySet()) {
                if (e2.getValue() != null) {
                    form.add(e2.getKey(), String.valueOf(e2.getValue()));
                }
            }
            return form.build();
        }
    }

    private static String pathOf(Path p) {
        return p == null ? "" : p.value();
    }

    private static void addQuery(HttpUrl.Builder url, String name, Object value) {
        if (value instanceof Map && name.isEmpty()) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (e.getValue() != null) {
                    url.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        } else if (value != null) {
            url.addQueryParameter(name, String.valueOf(value));
        }
    }
}
