/*
 * Captures one completed HTTP exchange as a Network-type measurement. Timing, status, byte counts
 * and trace identifiers come from the caller, while foreground state, network type and carrier are
 * sampled from shared singletons during construction. Two richer constructors chain into the
 * nine-argument one and then fill the error, host, request or extras fields it leaves at their
 * defaults. All fields are public and mutable, so they change through the setters or by direct
 * writes.
 */
package network;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.measurement.MeasurementType;

import lifecycle.AppLifecycleMonitor;
import measurement.BaseMeasurement;

import java.util.Map;

public class HttpTransactionMeasurement extends BaseMeasurement {

    public String url;

    public String host;

    public String requestId;

    public String httpMethod;

    /**
     * Held as a double copy of the long totalTime argument. It uses the same unit as startTime
     * because the end time is computed by adding the two.
     */
    public double totalTime;

    public int statusCode;

    /**
     * Stays 0 unless one of the two longer constructors supplies a value.
     */
    public int errorCode = 0;

    public long bytesSent;

    public long bytesReceived;

    /**
     * Every constructor overwrites this and wan with the Connectivity lookups, so "unknown" lasts
     * only until that assignment runs or a setter replaces it.
     */
    public String carrier = "unknown";

    public String wan = "unknown";

    public int businessId;

    public String traceId;

    public boolean foreground;

    public Map<String, Object> extras;

    public Exception exception;

    /**
     * Stays 0 unless the thirteen-argument constructor or setErrorType sets it.
     */
    public int errorType = 0;

    /**
     * Chains into the base constructor first, so foreground, network type and carrier are already
     * sampled before errorType, errorCode, exception and extras are assigned. Host and requestId
     * stay null.
     */
    public HttpTransactionMeasurement(String url, String httpMethod, int errorType, int statusCode, int errorCode, long startTime, long totalTime, long bytesSent, long bytesReceived, int businessId, String traceId, Exception exception, Map<String, Object> extras) {
        this(url, httpMethod, statusCode, startTime, totalTime, bytesSent, bytesReceived, businessId, traceId);

        this.errorType = errorType;
        this.errorCode = errorCode;
        this.exception = exception;
        this.extras = extras;
    }

    /**
     * Host and requestId are set here, while errorType stays 0 and exception and extras stay null.
     */
    public HttpTransactionMeasurement(String url, String httpMethod, int statusCode, int errorCode, long startTime, long totalTime, long bytesSent, long bytesReceived, int businessId, String traceId, String host, String requestId) {
        this(url, httpMethod, statusCode, startTime, totalTime, bytesSent, bytesReceived, businessId, traceId);

        this.errorCode = errorCode;
        this.host = host;
        this.requestId = requestId;
    }

    /**
     * End time is start plus total, and duration equals total. For example, startTime 1000 with
     * totalTime 250 gives end time 1250 and duration 250.
     */
    public HttpTransactionMeasurement(String url, String httpMethod, int httpStatusCode, long startTime, long totalTime, long bytesSent, long bytesReceived, int businessId, String traceId) {
        super(MeasurementType.Network);

        setName(url);
        setStartTime(startTime);
        setEndTime(startTime + totalTime);
        setDuration(totalTime);
        this.url = url;
        this.httpMethod = httpMethod;
        this.statusCode = httpStatusCode;
        this.bytesSent = bytesSent;
        this.bytesReceived = bytesReceived;
        this.totalTime = totalTime;
        this.businessId = businessId;
        this.traceId = traceId;

        // These values are read when the object is built, not when the request began, so a
        // measurement created later reflects the app and network state at that later moment.
        foreground = AppLifecycleMonitor.getInstance().isForeground();
        wan = com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.Connectivity.getNetworkType();
        carrier = com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.Connectivity.getCarrier();
    }

    public String getHost() {
        return host;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getUrl() {
        return url;
    }

    public String getHttpMethod() {
        return httpMethod;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getErrorType() {
        return errorType;
    }

    public long getBytesSent() {
        return bytesSent;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public double getTotalTime() {
        return totalTime;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getWan() {
        return wan;
    }

    public int getBusinessId() {
        return businessId;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isForeground() {
        return foreground;
    }

    public Exception getException() {
        return exception;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setWan(String wan) {
        this.wan = wan;
    }

    @Override
    public String toString() {
        // The string covers url, method, timing, status, error code, byte counts, network,
        // carrier, business and trace ids, and foreground. Host, requestId, errorType, exception
        // and extras are not included.
        final StringBuilder sb = new StringBuilder("HttpTransactionMeasurement{");
        sb.append("url='").append(url).append('\'');
        sb.append(", httpMethod='").append(httpMethod).append('\'');
        sb.append(", totalTime=").append(totalTime).append('\'');
        sb.append(", statusCode=").append(statusCode).append('\'');
        sb.append(", errorCode=").append(errorCode).append('\'');
        sb.append(", bytesSent=").append(bytesSent).append('\'');
        sb.append(", bytesReceived=").append(bytesReceived).append('\'');
        sb.append(", wan=").append(wan).append('\'');
        sb.append(", carrier=").append(carrier).append('\'');
        sb.append(", businessId=").append(businessId).append('\'');
        sb.append(", traceId=").append(traceId).append('\'');
        sb.append(", forground=").append(foreground);
        return sb.toString();
    }
}
