/*
 * Collects face-detection statistics for one session in a shared singleton and reports them once
 * through BuryPoint. init must run first: it sizes the counts array, resets every flag and re-arms
 * the one-time report. onFaceResult tallies each incoming code and, when counting is enabled,
 * stamps the first arrival time and feeds RecoveryTracker. markForceSuccess and onFallback adjust
 * the outcome. report derives a status, a duration and a named count map, then hands them to
 * trackDetectResult at most once per init.
 */
package cf;

import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.RandomPositionParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DetectStatistics {

    /**
     * There is a single shared instance and every field is mutable, so init is what separates one
     * session's state from the next.
     */
    public static final DetectStatistics INSTANCE = new DetectStatistics();

    public static final String STATUS_FAIL = "fail";
    public static final String SUCCESS = "success";
    public static final String FALLBACK = "fallback";
    public static final String INTERRUPT = "interrupt";
    public static final int INVALID = -1;

    /**
     * report sets this with compareAndSet, so the first qualifying call sends and later calls
     * return early; init clears it.
     */
    public final AtomicBoolean reported = new AtomicBoolean(false);
    public RandomPositionParam randomPositionParam;
    public BuryPoint buryPoint;
    public RecoveryTracker faceCounter;
    /**
     * Indexed by face result code, and the last slot holds INVALID (-1) results. Codes at or
     * beyond the length are dropped, for example code 19 when there are only 19 slots.
     */
    public int[] counts;
    public boolean initialized;
    public int detectType;
    /**
     * Stays -1 until the first counted face result arrives; report uses the end time instead while
     * this is not positive.
     */
    public long firstTimeMillis;
    public boolean forceSuccess;
    public boolean fallbackUsed;
    /**
     * Stays INVALID unless onFallback maps a code.
     */
    public int fallbackCode;
    public boolean countEnabled;

    public static DetectStatistics getInstance() {
        return INSTANCE;
    }

    public void init(int detectType, boolean countEnabled, RandomPositionParam randomPositionParam, BuryPoint buryPoint) {
        this.detectType = detectType;
        this.randomPositionParam = randomPositionParam != null ? randomPositionParam : new RandomPositionParam();
        this.buryPoint = buryPoint;
        // There are 21 slots when counting is enabled and 19 otherwise. This bounds which codes
        // increment accepts and which slot receives -1 (20 or 18).
        this.counts = new int[countEnabled ? 21 : 19];
        this.faceCounter = new RecoveryTracker();
        this.forceSuccess = false;
        this.fallbackUsed = false;
        this.fallbackCode = INVALID;
        this.firstTimeMillis = -1L;
        reported.set(false);
        this.countEnabled = countEnabled;
        this.initialized = true;
    }

    public void increment(int errorCode) {
        // Before init, counts is null, so this is a no-op rather than a crash.
        if (counts != null && errorCode >= 0 && errorCode < counts.length) {
            counts[errorCode]++;
        }
    }

    public final int getCount(int errorCode) {
        if (counts != null && errorCode >= 0 && errorCode < counts.length) {
            return counts[errorCode];
        }
        return 0;
    }

    public void markForceSuccess() {
        // This is a no-op when counting is disabled, since report sends nothing in that case
        // anyway.
        if (!countEnabled) {
            return;
        }
        forceSuccess = true;
    }

    public void onFallback(int faceResultCode) {
        if (!countEnabled) {
            return;
        }
        fallbackUsed = true;
        // For example, 19 maps to 8, 6 stays 6, and 2 maps to INVALID.
        fallbackCode = mapErrorCode(faceResultCode);
    }

    public void onFaceResult(int result) {
        // Results before init are ignored, because counts and faceCounter do not exist yet.
        if (!initialized) {
            return;
        }
        if (countEnabled) {
            // The timestamp is taken only on the first result, so the reported duration spans the
            // whole detection.
            if (firstTimeMillis < 0) {
                firstTimeMillis = System.currentTimeMillis();
            }
            faceCounter.update(result);
        }
        if (result >= 0) {
            increment(result);
        } else if (result == INVALID) {
            final int[] counts = this.counts;
            if (counts.length > 0) {
                increment(counts.length - 1);
            }
        }
    }

    public int[] getCounts() {
        return counts;
    }

    public void report(ye.ResultCode result, BuryPoint buryPoint) {
        final BuryPoint bury = this.buryPoint != null ? this.buryPoint : buryPoint;
        // compareAndSet is checked last, so a call skipped for a null result or a missing
        // BuryPoint does not use up the one-time report. An instance BuryPoint from init wins over
        // the argument.
        if (!countEnabled || result == null || bury == null || !reported.compareAndSet(false, true)) {
            return;
        }
        try {
            final boolean passed = forceSuccess || result.code == ye.ResultCode.SUCCESS.code;
            final String errorMsg = passed ? null : result.message;
            // A passing run reports code 1 with no message, whatever the result code was.
            final int errorCode = passed ? 1 : result.code;
            // For example, a pass with a fallback reports "fallback", a USER_CANCEL reports
            // "interrupt", and any other failure reports "fail".
            final String recStatus = passed
                    ? (fallbackUsed ? FALLBACK : SUCCESS)
                    : (isInterrupt(result) ? INTERRUPT : STATUS_FAIL);
            final long endMillis = System.currentTimeMillis();
            final long beginMillis = firstTimeMillis > 0 ? firstTimeMillis : endMillis;
            final Map<String, Integer> countMap = buildCountMap();
            // The fallback code is sent only with the fallback status. The next two values flag
            // whether slot 0 or slot 18 was ever hit, and the last is the tracker's 0/1.
            bury.trackDetectResult(
                    errorCode,
                    errorMsg,
                    detectType,
                    beginMillis,
                    endMillis,
                    randomPositionParam,
                    countMap,
                    recStatus,
                    FALLBACK.equals(recStatus) ? fallbackCode : INVALID,
                    getCount(0) > 0 ? 1 : 0,
                    getCount(18) > 0 ? 1 : 0,
                    faceCounter.getResult()
            );
        } catch (Throwable ignored) {
            // reporting errors are ignored
        }
    }

    public final Map<String, Integer> buildCountMap() {
        // LinkedHashMap keeps this insertion order in the report. Slots 8–12, and slot 20 when
        // present, are not included.
        final Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("noFaceCount", getCount(0));
        counts.put("notCenterCount", getCount(1));
        counts.put("tooCloseCount", getCount(3));
        counts.put("tooFarCount", getCount(2));
        counts.put("wrongPoseCount", getCount(4));
        counts.put("blurCount", getCount(6));
        counts.put("faceCoverCount", getCount(5));
        counts.put("tooDarkCount", getCount(7));
        counts.put("randomErrorCount", getCount(13));
        counts.put("randomOverCount", getCount(14));
        counts.put("tooCloseNewCount", getCount(15));
        counts.put("tooFarNewCount", getCount(16));
        counts.put("notFrontCount", getCount(17));
        counts.put("multipleFacesCount", getCount(18));
        counts.put("yawErrorCount", getCount(19));
        return counts;
    }

    // Maps the face result code that triggered the fallback to the reported fallback type
    public final int mapErrorCode(int faceResultCode) {
        switch (faceResultCode) {
            case 4:
            case 19:
                return 8;
            case 5:
            case 6:
            case 7:
                return faceResultCode;
            default:
                return INVALID;
        }
    }

    public final boolean isInterrupt(ye.ResultCode result) {
        // Only these three cancellation and teardown codes count as an interrupt rather than a
        // failure.
        return result.code == ye.ResultCode.USER_CANCEL.code
                || result.code == ye.ResultCode.BUSINESS_CANCEL_ACTIVELY.code
                || result.code == ye.ResultCode.ACTIVITY_DESTROY.code;
    }

    // Records whether result code 0 arrived after a detection problem had been seen
    public static final class RecoveryTracker {
        /**
         * Set by any code that isFaceCode accepts, and never cleared afterwards.
         */
        public boolean seenFace;
        public int result;

        public RecoveryTracker() {
        }

        /**
         * Accepts -1, 1–12 and 15–19. Code 0, 13, 14 and all other values are rejected.
         */
        public final boolean isFaceCode(int code) {
            return code == -1
                    || (code >= 1 && code <= 12)
                    || (code >= 15 && code <= 19);
        }

        public void update(int code) {
            // A 0 that comes after a problem code sets result to 1 for good. For example, 3 then 0
            // gives 1, while 0 then 3 leaves it at 0.
            if (code == 0) {
                if (seenFace) {
                    result = 1;
                }
                return;
            }
            if (isFaceCode(code)) {
                seenFace = true;
            }
        }

        public int getResult() {
            return result;
        }
    }
}
