/*
 * Collects per-call network tracing state for an OkHttp call. The instance travels as the request
 * tag keyed by its own class, so interceptors, listeners and Retrofit callers can look it up from
 * the chain, the call or the request. start captures the request, the method and an uptime start
 * stamp, and setOriginTime fixes the reference time that the delay and total durations are
 * measured from. onFailure makes sure start has run before it stores the IOException. Reads of
 * timing, byte counts and connection info go to the transCall helper when it reports itself in
 * use, and to callRecord otherwise.
 */
package q60;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;

import t60.Logger2;

public class CallTrace {

    public long endTime;
    public int responseCode;
    /**
     * Extra records that getRecordCount adds to the single record transCall may hold.
     */
    public List<CallRecord> records = new ArrayList<>();
    public final TraceTree tree = new TraceTree();
    /**
     * Distinct hosts and IPs seen for this call; getMaxSetSize turns their sizes into a count of
     * entries beyond the first.
     */
    public final Set<String> hosts = new HashSet<>();
    public final Set<String> ips = new HashSet<>();
    public boolean ipMatched = false;
    public String method;
    public EventListener eventListener;
    public Request request;
    public long startTime;
    public boolean canceled;
    public long originTime;
    public final String tag = CallTrace.class.getSimpleName();
    public final TransCall transCall = new TransCall();
    /**
     * Built with this trace as its owner; it receives the origin time from setOriginTime and any
     * failure from onFailure.
     */
    public CallRecord callRecord = new CallRecord(this);
    
    @NonNull
    public static CallTrace getOrCreate(@NonNull Interceptor.Chain chain) {
        // Looks for a trace attached as the request tag keyed by CallTrace.class. A newly created
        // trace is not attached here, so later lookups on the same call still find nothing.
        CallTrace trace = chain.call()
                .request()
                .tag(CallTrace.class);
        return trace == null ? new CallTrace() : trace;
    }

    @Nullable
    public static CallTrace fromCall(@NonNull Call call) {
        // Null when the request carries no CallTrace tag; the Retrofit and chain variants below
        // behave the same way.
        return call.request().tag(CallTrace.class);
    }

    @Nullable
    public static CallTrace fromRetrofit(@NonNull retrofit2.Call<?> call) {
        return call.request().tag(CallTrace.class);
    }

    @Nullable
    public static CallTrace fromChain(@NonNull Interceptor.Chain chain) {
        return chain.call().request().tag(CallTrace.class);
    }

    public long getOriginTime() {
        return originTime;
    }

    public boolean isIpMatched() {
        return ipMatched;
    }

    public void addHost(String host) {
        Logger2.debug(tag, "hostRecord host = " + host);
        hosts.add(host);
    }

    public long getStartDelay() {
        // startTime is in SystemClock uptime milliseconds, so originTime must be on the same
        // clock. Before start runs, startTime is 0 and the result is -originTime.
        return startTime - originTime;
    }

    public void onFailure(Call call, IOException e) {
        // start runs first so that request, method and startTime are filled even when the failure
        // arrives before any start event. Its guard makes this a no-op when start has already run.
        start(call);
        callRecord.setIoException(e);
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void markCanceled(@NonNull Call call) {
        // Sets only the flag; the next start compares it with call.isCanceled() to decide whether
        // to run again.
        this.canceled = true;
    }

    @NonNull
    public TransCall getTransCall() {
        return transCall;
    }

    @NonNull
    public List<CallRecord> getRecords() {
        return records;
    }

    public void addIp(String ip) {
        ips.add(ip);
    }

    public int getMaxSetSize() {
        // Counts the entries beyond the first in the larger set. For example, 3 hosts and 1 IP
        // give max(2, 0) = 2, and two empty sets give -1.
        return Math.max(hosts.size() - 1, ips.size() - 1);
    }

    public String getMethod() {
        return method;
    }

    public long getTotalTime() {
        return endTime - originTime;
    }

    public int getRecordCount() {
        // transCall contributes at most one record, which is added to the list size. A recorded
        // transCall plus 2 list entries gives 3.
        int transCount = transCall.hasRecord() ? 1 : 0;
        return transCount + records.size();
    }

    public long getStartTime() {
        return startTime;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public String getTimingSummary() {
        // Renders timing relative to originTime through whichever recorder is active.
        return usesTransCall()
                ? transCall.getTimingSummary(originTime)
                : callRecord.toJsonString(originTime);
    }

    /**
     * Also treats a recorded failure whose message contains "Canceled" as canceled; a failure with
     * a null message is not treated as canceled.
     */
    public boolean isCanceled() {
        return canceled || (callRecord.getIoException() != null
                && callRecord.getIoException().getMessage() != null
                && callRecord.getIoException()
                .getMessage()
                .contains("Canceled"));
    }

    public long getResponseBytes() {
        // Falls back to the response body flow measured by callRecord when transCall is not in
        // use; getRequestBytes mirrors this for the request body.
        return transCall.isInUse() ? transCall.getResponseBytes() : callRecord.getResponseTiming().responseBodyFlow;
    }

    public void setIpMatched(boolean ipMatched) {
        this.ipMatched = ipMatched;
    }

    public long getRequestBytes() {
        return transCall.isInUse() ? transCall.getRequestBytes() : callRecord.getBodyRecord().requestBodyFlow;
    }

    public boolean usesTransCall() {
        return transCall.isInUse();
    }

    @NonNull
    public CallRecord getCallRecord() {
        return callRecord;
    }

    public void setOriginTime(long originTime) {
        this.originTime = originTime;
        // Also passes the origin time to callRecord, so its own timings share the same reference
        // point.
        callRecord.recordStart(originTime);
    }

    public void start(Call call) {
        // A startTime of 0 means start never ran. A repeat call is skipped unless the call's
        // cancel state has changed since the last run.
        if (startTime != 0 && call.isCanceled() == canceled) {
            return;
        }
        callRecord.isIpMatched();
        // Keeps the first captured request, so a later start with another call does not replace
        // it; method is then read from that stored request.
        this.request = request == null ? call.request() : request;
        this.startTime = SystemClock.uptimeMillis();
        this.method = request.method();
        this.transCall.setStartTime(startTime);
        // The stored cancel state is what the guard above compares against on the next call.
        this.canceled = call.isCanceled();
        com.didiglobal.rabbit.stat.CallStartHook.onCallStart(call, request);
    }

    public String getConnectionInfo() {
        return usesTransCall()
                ? transCall.getConnectionInfo()
                : getCallRecord().getConnectionRecord().toString();
    }

    public Request getRequest() {
        return request;
    }
}
