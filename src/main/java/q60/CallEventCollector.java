/*
 * Maps each OkHttp event callback onto the CallTrace found on the call. It stamps CallRecord
 * stages with SystemClock uptime and adds details such as hosts, IPs, handshake, connection,
 * sizes, response code and IOExceptions. Each handler looks the trace up afresh, so a call without
 * one passes through every method without effect. onCallStart gives the trace its listener, origin
 * time and start, and onCallEnd or onCallFailed close it with an end time.
 */
package q60;

import android.os.SystemClock;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Writes the events of a call into the CallTrace its request carries as a tag: each stage's uptime
 * in the call record, hosts and IPs, connection, sizes and failures. Calls without a trace are
 * left alone.
 */
public class CallEventCollector {

    /**
     * Null when the call carries no trace.
     */
    private static CallRecord record(Call call) {
        CallTrace trace = CallTrace.fromCall(call);
        return trace == null ? null : trace.getCallRecord();
    }

    /**
     * Stamps the stage at the current uptime and returns the record, or null without a trace, so
     * callers add details only when the stamp was made.
     */
    private static CallRecord stage(Call call, @CallRecord.Marker int stage) {
        CallRecord record = record(call);
        if (record != null) {
            record.recordStage(stage, SystemClock.uptimeMillis());
        }
        return record;
    }

    public void onCallStart(Call call, EventListener listener) {
        CallTrace trace = CallTrace.fromCall(call);
        if (trace == null) {
            return;
        }
        trace.setEventListener(listener);
        // An origin already set (non-zero) is kept; only the first start fills it.
        if (trace.getOriginTime() == 0) {
            trace.setOriginTime(SystemClock.uptimeMillis());
        }
        trace.start(call);
    }

    public void onCanceled(Call call) {
        CallTrace trace = CallTrace.fromCall(call);
        if (trace != null) {
            trace.markCanceled(call);
        }
    }

    public void onCallFailed(Call call, IOException ioe) {
        CallTrace trace = CallTrace.fromCall(call);
        if (trace != null) {
            // Failure details go to the trace before the CALL_FAILED stamp and the end time, so
            // the end time is the last thing written.
            trace.onFailure(call, ioe);
            stage(call, CallRecord.CALL_FAILED);
            trace.setEndTime(SystemClock.uptimeMillis());
        }
    }

    public void onCallEnd(Call call) {
        CallTrace trace = CallTrace.fromCall(call);
        if (trace != null) {
            stage(call, CallRecord.CALL_END);
            trace.setEndTime(SystemClock.uptimeMillis());
        }
    }

    public void onDnsStart(Call call, String domainName) {
        stage(call, CallRecord.DNS_START);
    }

    public void onDnsEnd(Call call, String domainName, List<InetAddress> addresses) {
        // Each resolved address is added as an IP string; for example, two addresses give the one
        // domain plus two IPs.
        stage(call, CallRecord.DNS_END);
        CallTrace trace = CallTrace.fromCall(call);
        if (trace != null) {
            trace.addHost(domainName);
            for (InetAddress address : addresses) {
                trace.addIp(address.getHostAddress());
            }
        }
    }

    public void onProxySelectStart(Call call, HttpUrl url) {
        stage(call, CallRecord.PROXY_SELECT_START);
    }

    public void onProxySelectEnd(Call call, HttpUrl url, List<Proxy> proxies) {
        stage(call, CallRecord.PROXY_SELECT_END);
    }

    public void onConnectStart(Call call, InetSocketAddress address, Proxy proxy) {
        stage(call, CallRecord.CONNECT_START);
    }

    public void onSecureConnectStart(Call call) {
        stage(call, CallRecord.SECURE_CONNECT_START);
    }

    public void onSecureConnectEnd(Call call, Handshake handshake) {
        CallRecord record = stage(call, CallRecord.SECURE_CONNECT_END);
        // The handshake is stored only when OkHttp supplies one.
        if (record != null && handshake != null) {
            record.setHandshake(handshake);
        }
    }

    public void onConnectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        CallRecord record = stage(call, CallRecord.CONNECT_END);
        if (record != null) {
            record.recordConnection(address, proxy, protocol);
        }
    }

    public void onConnectFailed(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol, IOException ioe) {
        CallRecord record = stage(call, CallRecord.CONNECT_FAILED);
        if (record != null) {
            record.setIoException(ioe);
        }
    }

    public void onConnectionAcquired(Call call, Connection connection) {
        CallRecord record = stage(call, CallRecord.CONNECTION_ACQUIRED);
        if (record != null) {
            // Hands the record the connection, the trace and the request's host.
            record.recordConnectionAcquired(connection, CallTrace.fromCall(call), call.request().url().host());
        }
    }

    public void onRequestHeadersStart(Call call) {
        stage(call, CallRecord.REQUEST_HEADERS_START);
    }

    public void onRequestHeadersEnd(Call call, Request request) {
        stage(call, CallRecord.REQUEST_HEADERS_END);
    }

    public void onRequestBodyStart(Call call) {
        stage(call, CallRecord.REQUEST_BODY_START);
    }

    public void onRequestBodyEnd(Call call, long byteCount) {
        CallRecord record = stage(call, CallRecord.REQUEST_BODY_END);
        if (record != null) {
            record.recordBodyTime(call, byteCount);
        }
    }

    public void onRequestFailed(Call call, IOException ioe) {
        // Only the exception is stored; request failures get no stage stamp, unlike connect and
        // response failures.
        CallRecord record = record(call);
        if (record != null) {
            record.setIoException(ioe);
        }
    }

    public void onResponseHeadersStart(Call call) {
        CallRecord record = stage(call, CallRecord.RESPONSE_HEADERS_START);
        if (record != null) {
            // Stamped twice, once as a stage and once as the response start, each from its own
            // uptime read.
            record.recordResponseStart(call, SystemClock.uptimeMillis());
        }
    }

    public void onResponseHeadersEnd(Call call, Response response) {
        CallRecord record = stage(call, CallRecord.RESPONSE_HEADERS_END);
        if (record != null) {
            record.setCode(response);
            // The trace is present here because the record was found through it, so this lookup is
            // not null-checked.
            CallTrace.fromCall(call).setResponseCode(response.code());
        }
    }

    public void onResponseBodyStart(Call call) {
        stage(call, CallRecord.RESPONSE_BODY_START);
    }

    public void onResponseBodyEnd(Call call, long byteCount) {
        CallRecord record = stage(call, CallRecord.RESPONSE_BODY_END);
        // The body size is kept only if a ResponseTiming already exists on the record; otherwise
        // the stage is stamped and the size dropped.
        if (record != null && record.responseTiming != null) {
            record.responseTiming.responseBodyFlow = byteCount;
        }
    }

    public void onResponseFailed(Call call, IOException ioe) {
        CallRecord record = stage(call, CallRecord.RESPONSE_FAILED);
        if (record != null) {
            record.setIoException(ioe);
        }
    }
}
