/*
 * Sends requests over a shared OkHttp client and delivers the parsed replies. sendRequest picks a
 * request handler by the param's request type and wraps the caller's callback in a ReplyCallback
 * that carries a sequential id. It returns the Request the handler built, which serves as the
 * cancel handle. ReplyCallback reads the body as bytes, text or Gson JSON, chosen by the type that
 * replyType finds for the callback, and passes the result or an error through deliver. deliver
 * skips any handle that cancelRequest has put in the shared cancel set.
 */
package com.didi.sdk.foundation.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.sdk.foundation.net.core.NetNewRequestHandler;
import com.didi.sdk.foundation.net.core.PostNewFileRequestHandler;
import com.didi.sdk.foundation.net.core.PostNewRequestHandler;
import com.didi.sdk.foundation.net.core.SimpleGetRequestHandler;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends {@link NetParam}s over HTTP: GET, form POST or multipart POST by the param's type, to its
 * host or, when it names none, to the base-URL setting. The reply is read into the callback's type
 * and handed to it on the thread the param names. Each send returns a handle for cancelRequest.
 */
public class NetRequestManager {

    /** What the net module asks of the app (see NetSpiDepsApi). */
    public interface InitCallBack {
        void showTips(String tipsMsg);

        Context getAppContext();

        String getAppId();

        boolean isDebuggable();

        List<String> getPages();
    }

    /** The base-URL setting: system property "net.base_url", this machine by default. */
    private static volatile String sBaseUrl = System.getProperty("net.base_url", "http://localhost:8080/");

    /**
     * Single shared instance, so every send shares the client, the cancel set and the id counter.
     */
    private static final NetRequestManager INSTANCE = new NetRequestManager();

    /**
     * Source of the ids given to callbacks: 1, 2, 3 in send order, counted only for sends with a
     * callback.
     */
    private final AtomicInteger mSeq = new AtomicInteger();
    /**
     * Handles passed to cancelRequest; weak keys let a handle drop out once nothing else holds the
     * Request, and the set is synchronized because cancelRequest and deliver run on different
     * threads.
     */
    private final Set<Object> mCancelled = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    private final Gson mGson = new Gson();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created lazily by client() unless setClient set it first; volatile for the double-checked
     * lock there.
     */
    private volatile OkHttpClient mClient;
    private volatile InitCallBack mInitCallBack;

    public static NetRequestManager getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl() {
        return sBaseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        sBaseUrl = baseUrl;
    }

    /** path under the base-URL setting. */
    public static String resolveUrl(String path) {
        return new NetParam.Builder().setApi(path).build().getUrl();
    }

    /** The same URL over https ("http://" is upgraded, a URL without a scheme gets "https://"). */
    public static String resolveToHttpsUrl(String url) {
        if (url == null || url.startsWith("https://")) {
            return url;
        }
        if (url.startsWith("http://")) {
            return "https://" + url.substring("http://".length());
        }
        return "https://" + url;
    }

    public void init(InitCallBack callBack) {
        mInitCallBack = callBack;
    }

    public InitCallBack getInitCallBack() {
        return mInitCallBack;
    }

    public void setClient(OkHttpClient client) {
        mClient = client;
    }

    private OkHttpClient client() {
        if (mClient == null) {
            synchronized (this) {
                if (mClient == null) {
                    mClient = new OkHttpClient();
                }
            }
        }
        return mClient;
    }

    public <T> Object sendRequest(NetParam param, NetRequestCallback<T> callback) {
        NetNewRequestHandler handler;
        // Any type other than POST and POST_FILE is sent as a GET.
        switch (param.requestType) {
            case POST:
                handler = new PostNewRequestHandler();
                break;
            case POST_FILE:
                handler = new PostNewFileRequestHandler();
                break;
            default:
                handler = new SimpleGetRequestHandler();
                break;
        }
        // Without a callback no ReplyCallback is made and no id is used; the handler gets null.
        Callback httpCallback = callback == null ? null
                : new ReplyCallback<>(String.valueOf(mSeq.incrementAndGet()), param.threadType, callback);
        // The returned Request is the cancel handle: cancelRequest matches it by identity against
        // each call's request.
        return handler.buildRequest(client(), param.getUrl(), param.headers, param.params, httpCallback);
    }

    public <T> Object request(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    public <T> Object execute(NetParam param, NetRequestCallback<T> callback) {
        return sendRequest(param, callback);
    }

    /** Cancels the call behind a handle that a send returned; its callback is not called. */
    public void cancelRequest(Object handle) {
        if (handle == null) {
            return;
        }
        // Recorded first, so a reply already handed to deliver but not yet run is dropped as well.
        mCancelled.add(handle);
        // Queued and running calls are both searched, but only in the current client's dispatcher.
        List<Call> calls = new ArrayList<>(client().dispatcher().queuedCalls());
        calls.addAll(client().dispatcher().runningCalls());
        for (Call call : calls) {
            if (call.request() == handle) {
                call.cancel();
            }
        }
    }

    /**
     * The T of NetRequestCallback&lt;T&gt; as the callback's class fixes it, through any generic
     * superclasses between them; BaseNetResponse if the class leaves it open.
     */
    static Type replyType(Class<?> cls) {
        // A type variable left open, a wildcard or no match all fall back to BaseNetResponse.
        Type found = find(cls, new HashMap<>());
        return found instanceof Class || found instanceof ParameterizedType ? found : BaseNetResponse.class;
    }

    /**
     * Walks supertypes depth first, interfaces before the superclass, carrying bound, which maps
     * each type variable to what a subclass fixed it to; e.g. for B extends A<String> with A<X>
     * implements NetRequestCallback<X>, A<String> gives {X=String}, so NetRequestCallback<X>
     * resolves to String.
     */
    private static Type find(Type type, Map<TypeVariable<?>, Type> bound) {
        Class<?> raw;
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            TypeVariable<?>[] vars = raw.getTypeParameters();
            Map<TypeVariable<?>, Type> inner = new HashMap<>();
            for (int i = 0; i < vars.length; i++) {
                // An argument that is a type variable already bound by a subclass is replaced by
                // that binding; unbound ones stay variables.
                inner.put(vars[i], args[i] instanceof TypeVariable && bound.containsKey(args[i]) ? bound.get(args[i]) : args[i]);
            }
            if (raw == NetRequestCallback.class) {
                return inner.get(vars[0]);
            }
            bound = inner;
        } else if (type instanceof Class) {
            raw = (Class<?>) type;
        } else {
            return null;
        }
        List<Type> supers = new ArrayList<>();
        Collections.addAll(supers, raw.getGenericInterfaces());
        if (raw.getGenericSuperclass() != null) {
            supers.add(raw.getGenericSuperclass());
        }
        for (Type t : supers) {
            Type found = find(t, bound);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Bridges OkHttp's callback to the caller's callback for one send, keeping the call's request
     * so deliver can check it against the cancel set.
     */
    private final class ReplyCallback<T> implements Callback {
        private final String mReqId;
        private final ThreadType mThread;
        private final NetRequestCallback<T> mCallback;
        private volatile Request mRequest;

        ReplyCallback(String reqId, ThreadType thread, NetRequestCallback<T> callback) {
            mReqId = reqId;
            mThread = thread;
            mCallback = callback;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            // Recorded before any delivery, since deliver looks it up in the cancel set.
            mRequest = call.request();
            error(-1, e.getMessage());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onResponse(Call call, Response response) {
            mRequest = call.request();
            // The body is closed on every path out of this block.
            try (ResponseBody body = response.body()) {
                if (!response.isSuccessful()) {
                    error(response.code(), response.message());
                    return;
                }
                // byte[] takes the raw bytes, String takes the text, and any other type is parsed
                // from the text as JSON by Gson.
                Type type = replyType(mCallback.getClass());
                final T reply;
                if (type == byte[].class) {
                    reply = (T) body.bytes();
                } else if (type == String.class) {
                    reply = (T) body.string();
                } else {
                    reply = mGson.fromJson(body.string(), type);
                }
                deliver(() -> mCallback.onReceiveResponse(mReqId, reply));
            } catch (IOException | RuntimeException e) {
                // Read and parse failures reach the caller as errno -1 with the exception's
                // message.
                error(-1, e.getMessage());
            }
        }

        /**
         * HTTP failures carry the status code and message here, transport and parse failures -1.
         */
        private void error(int errno, String errmsg) {
            BaseNetResponse response = new BaseNetResponse();
            response.errno = errno;
            response.errmsg = errmsg;
            deliver(() -> mCallback.onReceiveError(mReqId, response));
        }

        /** Runs r on the param's thread, unless the request has been cancelled by then. */
        private void deliver(Runnable r) {
            // The cancel check runs when the runnable runs, not when it is posted.
            Runnable unlessCancelled = () -> {
                if (!mCancelled.contains(mRequest)) {
                    r.run();
                }
            };
            // Other thread types run the callback on the thread that received the reply.
            if (mThread == ThreadType.MAIN) {
                mMainHandler.post(unlessCancelled);
            } else {
                unlessCancelled.run();
            }
        }
    }
}
