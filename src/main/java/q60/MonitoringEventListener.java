/*
 * Wraps an OkHttp EventListener so that each call event reaches the wrapped listener first and
 * then a CallEventCollector owned by this wrapper. Most events are forwarded by direct calls.
 * canceled, the cache events, proxy selection, requestFailed, responseFailed and
 * satisfactionFailure go through invokeDelegate, which looks the method up by name in a static map
 * built once from EventListener's declared methods. The cache events, satisfactionFailure and
 * connectionReleased are not passed to the collector. RecordingFactory builds one wrapper per
 * call, so each call gets its own collector.
 */
package q60;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

//可以收集所有事件信息
public class MonitoringEventListener extends EventListener {
    /**
     * Never null after construction, because a missing listener is replaced by NoopEventListener.
     */
    public EventListener delegate;
    /**
     * Each wrapper instance creates its own collector.
     */
    public CallEventCollector recorder;
    /**
     * Keyed by method name alone. If EventListener declared overloads, only one Method per name
     * would remain, chosen by the unspecified order of getDeclaredMethods.
     */
    public static Map<String, Method> methodsByName = new HashMap<>();

    static {
        // Filled once when the class loads, before any invokeDelegate call can read it.
        for (Method method : EventListener.class.getDeclaredMethods()) {
            methodsByName.put(method.getName(), method);
        }
    }

    /**
     * constructor
     *
     * @param delegate actual event listener
     */
    public MonitoringEventListener(EventListener delegate) {
        // Substituting the no-op listener lets every direct delegate call run without null checks,
        // and lets invokeDelegate skip reflection.
        if (delegate == null) {
            delegate = new NoopEventListener();
        }

        this.delegate = delegate;
        this.recorder = new CallEventCollector();
    }

    @Override
    public void callStart(@NonNull Call call) {
        delegate.callStart(call);
        // Only at call start does the collector receive this wrapper along with the call.
        recorder.onCallStart(call, this);
    }

    @Override
    public void canceled(@NonNull Call call) {
        invokeDelegate("canceled", call);
        recorder.onCanceled(call);
    }

    @Override
    public void cacheHit(@NonNull Call call, @NonNull Response response) {
        // Cache events reach the delegate only; the collector records nothing for them.
        invokeDelegate("cacheHit", call, response);
    }

    @Override
    public void cacheConditionalHit(@NonNull Call call, @NonNull Response cachedResponse) {
        invokeDelegate("cacheConditionalHit", call, cachedResponse);
    }

    @Override
    public void cacheMiss(@NonNull Call call) {
        invokeDelegate("cacheMiss",call);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        delegate.callFailed(call, ioe);
        recorder.onCallFailed(call, ioe);
    }

    @Override
    public void callEnd(@NonNull Call call) {
        delegate.callEnd(call);
        recorder.onCallEnd(call);
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        delegate.dnsStart(call, domainName);
        recorder.onDnsStart(call, domainName);
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        delegate.dnsEnd(call, domainName, inetAddressList);
        recorder.onDnsEnd(call, domainName, inetAddressList);
    }

    @Override
    public void proxySelectStart(@NonNull Call call, @NonNull HttpUrl url) {
        invokeDelegate("proxySelectStart", call, url);
        recorder.onProxySelectStart(call, url);
    }

    @Override
    public void proxySelectEnd(@NonNull Call call, @NonNull HttpUrl url, @NonNull List<Proxy> proxies) {
        invokeDelegate("proxySelectEnd", call, url, proxies);
        recorder.onProxySelectEnd(call, url, proxies);
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        delegate.connectStart(call, inetSocketAddress, proxy);
        recorder.onConnectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void secureConnectStart(@NonNull Call call) {
        delegate.secureConnectStart(call);
        recorder.onSecureConnectStart(call);
    }

    @Override
    public void secureConnectEnd(@NonNull Call call, @Nullable Handshake handshake) {
        delegate.secureConnectEnd(call, handshake);
        recorder.onSecureConnectEnd(call, handshake);
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        delegate.connectEnd(call, inetSocketAddress, proxy, protocol);
        recorder.onConnectEnd(call, inetSocketAddress, proxy, protocol);
    }

    @Override
    public void connectFailed(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol, @NonNull IOException ioe) {
        delegate.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        recorder.onConnectFailed(call, inetSocketAddress, proxy, protocol, ioe);
    }

    @Override
    public void connectionAcquired(@NonNull Call call, @NonNull Connection connection) {
        delegate.connectionAcquired(call, connection);
        recorder.onConnectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(@NonNull Call call, @NonNull Connection connection) {
        // Released connections reach only the delegate; the collector gets no event for them.
        delegate.connectionReleased(call, connection);
    }

    @Override
    public void requestHeadersStart(@NonNull Call call) {
        delegate.requestHeadersStart(call);
        recorder.onRequestHeadersStart(call);
    }

    @Override
    public void requestHeadersEnd(@NonNull Call call, @NonNull Request request) {
        delegate.requestHeadersEnd(call, request);
        recorder.onRequestHeadersEnd(call, request);
    }

    @Override
    public void requestBodyStart(@NonNull Call call) {
        delegate.requestBodyStart(call);
        recorder.onRequestBodyStart(call);
    }

    @Override
    public void requestBodyEnd(@NonNull Call call, long byteCount) {
        delegate.requestBodyEnd(call, byteCount);
        recorder.onRequestBodyEnd(call, byteCount);
    }

    @Override
    public void requestFailed(@NonNull Call call, @NonNull IOException ioe) {
        invokeDelegate("requestFailed", call, ioe);
        recorder.onRequestFailed(call, ioe);
    }

    @Override
    public void responseHeadersStart(@NonNull Call call) {
        delegate.responseHeadersStart(call);
        recorder.onResponseHeadersStart(call);
    }

    @Override
    public void responseHeadersEnd(@NonNull Call call, @NonNull Response response) {
        delegate.responseHeadersEnd(call, response);
        recorder.onResponseHeadersEnd(call, response);
    }

    @Override
    public void responseBodyStart(@NonNull Call call) {
        delegate.responseBodyStart(call);
        recorder.onResponseBodyStart(call);
    }

    @Override
    public void responseBodyEnd(@NonNull Call call, long byteCount) {
        delegate.responseBodyEnd(call, byteCount);
        recorder.onResponseBodyEnd(call, byteCount);
    }

    @Override
    public void responseFailed(@NonNull Call call, @NonNull IOException ioe) {
        invokeDelegate("responseFailed", call, ioe);
        recorder.onResponseFailed(call, ioe);
    }

    @Override
    public void satisfactionFailure(@NonNull Call call, @NonNull Response response) {
        invokeDelegate("satisfactionFailure", call, response);
    }

    /**
     * Invokes the delegate's listener method by name through reflection; does nothing for the no-op listener.
     *
     * @param methodName method name
     * @param args       arguments
     */
    public void invokeDelegate(String methodName, Object... args) {
        // Skips reflection for the no-op listener, whose methods do nothing.
        if (delegate instanceof NoopEventListener) {
            return;
        }

        try {
            // An unknown name finds no Method, and the event is dropped silently. The args must
            // match the listener method's parameter order; a mismatch throws
            // IllegalArgumentException, which is not caught here.
            Method method = methodsByName.get(methodName);
            if (method != null) {
                method.invoke(delegate, args);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Factory to install on the client; it wraps whatever listener the given factory creates for
     * each call.
     */
    public static class RecordingFactory implements Factory {
        public Factory delegate;

        public RecordingFactory(Factory delegate) {
            this.delegate = delegate;
        }

        @NonNull
        @Override
        public EventListener create(@NonNull Call call) {
            // A null factory gives a null listener, which the constructor turns into
            // NoopEventListener. Each call gets a new wrapper and so a new collector.
            return new MonitoringEventListener(delegate == null ? null : delegate.create(call));
        }
    }

    /**
     * Inherits the empty default methods of EventListener, and invokeDelegate uses its type to
     * skip forwarding.
     */
    public static class NoopEventListener extends EventListener {
    }
}
