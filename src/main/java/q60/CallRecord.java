/*
 * Collects the timestamps and connection details of one HTTP call attempt reported by OkHttp, for
 * the CallTrace that owns it. Events are stored in timestamps under their Marker number.
 * Connection, handshake, body and response details are wrapped into r60 objects, and several
 * getters return a fresh placeholder when nothing was recorded. recordConnectionAcquired reads the
 * last record in the owning trace's records list, so that list must hold the earlier attempts in
 * order. toJsonString turns the timestamps into a fixed-length array of offsets from the call
 * start.
 */
package q60;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.util.IpUtil;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Response;

import org.json.JSONArray;

public class CallRecord {

    /**
     * Owning trace. recordConnectionAcquired reads the last entry of its records list, and
     * copyPrefix hands the same trace to the copy.
     */
    public CallTrace request;
    public r60.HandshakeInfo handshake;
    public r60.BodyInfo bodyRecord;
    public r60.ResponseTiming responseTiming;
    public r60.ConnectionInfo connectionRecord;
    public IOException ioException;
    public int code;
    /**
     * Set only through setPreviousRecord; nothing in this class reads it.
     */
    public CallRecord previousRecord = null;
    /**
     * Once true it stays true, because recordConnectionAcquired only evaluates the check while it
     * is false.
     */
    public boolean ipMatched = false;
    public String hostName;

    /**
     * When no connection was recorded, this returns a new empty ConnectionInfo on each call
     * without storing it, so changes made to the result are lost.
     */
    @NonNull
    public r60.ConnectionInfo getConnectionRecord() {
        return connectionRecord == null ? new r60.ConnectionInfo(null, null, null) : connectionRecord;
    }

    public r60.HandshakeInfo getHandshake() {
        return handshake;
    }

    @NonNull
    public r60.BodyInfo getBodyRecord() {
        // Falls back to a BodyInfo built with -1 until recordBodyTime stores one; the placeholder
        // is not kept.
        return this.bodyRecord == null ? new r60.BodyInfo(-1L) : this.bodyRecord;
    }

    @NonNull
    public r60.ResponseTiming getResponseTiming() {
        return this.responseTiming == null ? new r60.ResponseTiming() : this.responseTiming;
    }

    public @Nullable String getHostName() {
        return this.hostName;
    }

    public boolean isIpMatched() {
        return this.ipMatched;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setIpMatched(boolean ipMatched) {
        this.ipMatched = ipMatched;
    }

    public @Nullable IOException getIoException() {
        return ioException;
    }

    public int getCode() {
        return code;
    }

    public void setCode(Response response) {
        this.code = response.code();
    }

    public void setIoException(@NonNull IOException ioException) {
        this.ioException = ioException;
    }

    /**
     * Only requestSum is kept, and each invocation replaces the previous BodyInfo.
     */
    public void recordBodyTime(@NonNull Call call, long requestSum) {
        this.bodyRecord = new r60.BodyInfo(requestSum);
    }

    /**
     * Keeps only the resolved address of the socket address, with proxy and protocol; a later
     * recordConnectionAcquired overwrites this object.
     */
    public void recordConnection(@NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy, @Nullable Protocol protocol) {
        this.connectionRecord = new r60.ConnectionInfo(proxy, protocol, inetSocketAddress.getAddress());
    }



    /**
     * Records the acquired connection. It counts as pooled when no connect start was recorded,
     * or when the connect start equals that of the session's last record.
     */
    public void recordConnectionAcquired(@NonNull Connection connection, @NonNull CallTrace request, String hostName) {
        // Example: this record's CONNECT_START is 1000 and the trace's last record also has 1000,
        // so pooled is true. With 900 there it is false. With no CONNECT_START here, or -1, pooled
        // is true. An empty records list leaves pooled false whenever a connect start exists.
        boolean pooled;
        if (timestamps.get(CONNECT_START) != null && timestamps.get(CONNECT_START) != -1) {
            pooled = false;
            int recordsCount = request.records.size();
            if (recordsCount > 0) {
                //连接开始时间与上一条记录相同，认为是同一个连接
                Long previousConnectStartTimeStamp = request.records.get(recordsCount - 1).getTimestamps().get(CONNECT_START);
                if (previousConnectStartTimeStamp != null &&
                        previousConnectStartTimeStamp != -1 &&
                        previousConnectStartTimeStamp.longValue() == timestamps.get(CONNECT_START).longValue()) {
                    pooled = true;
                }
            }
        } else {
            pooled = true;
        }

        this.connectionRecord = new r60.ConnectionInfo(connection, pooled);

        // ipMatched becomes true only when the given host name is non-empty and differs from the
        // address's getHostName result, and that result equals IpUtil.toIpString of the address.
        // InetAddress.getHostName may perform a reverse DNS lookup. Any exception leaves ipMatched
        // unchanged.
        try {
            if (!ipMatched) {
                InetAddress address = connectionRecord.remoteAddress;
                if (address != null) {
                    String addressHostName = address.getHostName();
                    String reversedHostName = IpUtil.toIpString(address);
                    if (!TextUtils.isEmpty(hostName) && !TextUtils.isEmpty(addressHostName) &&
                            !TextUtils.isEmpty(reversedHostName) && !hostName.equals(addressHostName) && addressHostName.equals(reversedHostName)) {
                        ipMatched = true;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void setHandshake(@NonNull Handshake handshake) {
        this.handshake = new r60.HandshakeInfo(handshake);
    }

    public void recordResponseStart(@NonNull Call call, long l) {
        this.responseTiming = new r60.ResponseTiming(l);
    }

    public CallRecord(CallTrace request) {
        this.request = request;
    }

    /**
     * Keyed by the Marker constants. recordConnectionAcquired treats a missing key and a stored -1
     * alike as not recorded, and copyPrefix writes -1 for gaps.
     */
    public final Map<Integer, Long> timestamps = new HashMap<>();

    /**
     * Holds the marker of the most recent recordStage call, not the largest marker seen;
     * recordStart leaves it untouched.
     */
    public int maxStage = 0;


    /**
     * Copies only the timestamps for markers 0 to stageLen-1, filling gaps with -1; connection
     * data, code and maxStage are not carried over. Example: stageLen 3 with {0:100, 2:150} gives
     * {0:100, 1:-1, 2:150}.
     */
    public CallRecord copyPrefix(int stageLen) {
        CallRecord newRecord = new CallRecord(this.request);
        for (int i = 0; i < stageLen; i++) {
            Long timestamp = this.timestamps.get(i);
            long timestampValue = timestamp == null ? -1 : timestamp.longValue();
            newRecord.timestamps.put(i, timestampValue);
        }
        return newRecord;
    }

    public void setPreviousRecord(CallRecord record) {
        this.previousRecord = record;
    }

    public CallRecord getPreviousRecord() {
        return previousRecord;
    }

    /**
     * Source-retained, so it only lets Android lint check that marker arguments are one of these
     * constants; nothing is enforced at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({CALL_START, PROXY_SELECT_START, PROXY_SELECT_END, DNS_START, DNS_END, CONNECT_START, REQUEST_HEADERS_START, REQUEST_HEADERS_END, RESPONSE_BODY_END, RESPONSE_BODY_START, RESPONSE_FAILED, RESPONSE_HEADERS_END, RESPONSE_HEADERS_START, SECURE_CONNECT_END, SECURE_CONNECT_START, CONNECT_END, CONNECTION_ACQUIRED, CONNECTION_RELEASED, CONNECT_FAILED, REQUEST_BODY_START, REQUEST_BODY_END, CALL_FAILED, CALL_END})
    public @interface Marker {
    }


    public static final int CALL_START = 0x0; // 请求初始化
    public static final int PROXY_SELECT_START = 0x1; // 代理尝试开始
    public static final int PROXY_SELECT_END = 0x2; // 代理尝试结束
    public static final int DNS_START = 0x3; // dns解析开始
    public static final int DNS_END = 0x4; // dns解析结束
    public static final int CONNECT_START = 0x5; // 连接开始
    public static final int SECURE_CONNECT_START = 0xd; // 安全连接开始
    public static final int SECURE_CONNECT_END = 0xc; // 安全连接结束
    public static final int CONNECT_END = 0xe; // 连接结束
    public static final int REQUEST_HEADERS_START = 0x16; // 请求header开始
    public static final int REQUEST_HEADERS_END = 0x6; // 请求header结束
    public static final int REQUEST_BODY_START = 0x12; // 请求body开始
    public static final int REQUEST_BODY_END = 0x13; // 请求body结束
    public static final int RESPONSE_HEADERS_START = 0xb; // 响应header开始
    public static final int RESPONSE_HEADERS_END = 0xa; // 响应header结束
    public static final int RESPONSE_BODY_START = 0x8; // 响应body开始
    public static final int RESPONSE_BODY_END = 0x7; // 响应body结束
    public static final int CONNECTION_ACQUIRED = 0xf; // 获取连接
    public static final int CONNECTION_RELEASED = 0x10; // 连接释放
    public static final int CALL_FAILED = 0x14; // 请求失败
    public static final int CALL_END = 0x15; // 请求结束
    public static final int RESPONSE_FAILED = 0x9;  //响应失败
    public static final int CONNECT_FAILED = 0x11; // 连接失败

    public void reset() {
    }

    public int getMaxStage() {
        return maxStage;
    }

    /**
     * record request
     *
     * @param stage call record stage
     * @param time  event occur time
     */
    public void recordStage(@Marker int stage, long time) {
        // A repeated marker overwrites its earlier time, and maxStage moves to this marker even
        // when it is numerically lower than before.
        timestamps.put(stage, time);
        maxStage = stage;
    }

    public Map<Integer, Long> getTimestamps() {
        return timestamps;
    }

    /**
     * record request start
     *
     * @param startTimestamp request start time
     */
    public void recordStart(long startTimestamp) {
        timestamps.put(CALL_START, startTimestamp);
    }

    public boolean hasReachedStage(@Marker int stage) {
        // Compares marker numbers, not event order. After recordStage(RESPONSE_BODY_END, t), which
        // is 7, asking for RESPONSE_BODY_START, which is 8, returns false.
        return maxStage >= stage;
    }

    /**
     * The output has 20 entries. Index 0 is callStartMillis itself. Indexes 1 to 19 hold the
     * offsets of markers 1 to 19 passed through StatUtils.toStatValue, or -1 when absent. Markers
     * 0x14 and above are left out. Example: callStartMillis 1000 and DNS_START (3) at 1040 put
     * toStatValue(40) at index 3.
     */
    public String toJsonString(long callStartMillis) {
        JSONArray array = new JSONArray();
        //callStart
        array.put(callStartMillis);
        for (int i = 1; i < 0x14; i++) {
            Long value = timestamps.get(i);
            if (value != null) {
                array.put(com.didiglobal.rabbit.stat.StatUtils.toStatValue(value - callStartMillis));
            } else {
                array.put(-1L);
            }
        }
        return array.toString();
    }

}
